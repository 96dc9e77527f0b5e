package SMEnglish.Base.Apps.util;

import java.nio.charset.StandardCharsets;

/*-------------------------------------------------------------------
  문자열 유틸리티
-------------------------------------------------------------------*/
public class UltraUtil {

   /*==================================================
      null 이면 "", 아니면 앞뒤 공백 제거
   ==================================================*/
   public static String checkString(String s) {
      return (s == null) ? "" : s.trim();
   }

   /*==================================================
      null 이거나 빈 문자열이면 def 반환
   ==================================================*/
   public static String checkString(String s, String def) {
      String result = checkString(s);
      // A string that is only whitespace also yields def, and a non-empty result comes back
      // trimmed.
      return result.equals("") ? def : result;
   }

   /*==================================================
      ISO-8859-1(en) 로 디코딩된 문자열을 UTF-8 로 다시 디코딩
   ==================================================*/
   public static String enToUtf(String s) {
      // UTF-8 bytes for "é" (C3 A9) read as ISO-8859-1 give two chars, and this turns them back
      // into "é". Chars above U+00FF become '?' first.
      return new String(s.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
   }

   /*==================================================
      UTF-8 바이트를 ISO-8859-1(en) 로 디코딩
   ==================================================*/
   public static String utfToEn(String s) {
      // Every UTF-8 byte maps to exactly one ISO-8859-1 char, so enToUtf restores the string. Null
      // throws.
      return new String(s.getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1);
   }

}
