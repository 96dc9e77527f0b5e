package com.fenreren.smeng.webapps.common;

import SMEnglish.Base.Apps.util.UltraUtil;

/*-------------------------------------------------------------------
  서버 로케일 변환
-------------------------------------------------------------------*/
public class AppsLocale {


   /*==================================================
      서버의 로케일 형식에 따라 문자열을 변환한다
   ==================================================*/
   public static String convert(String s, int mode) {
      String result = UltraUtil.checkString(s);

      // Empty input returns before the mode is checked, so every mode gives the empty result.
      if (result.equals("")) {
         return result;
      }

      if (mode == 0) {  // none
         return s;
      }

      // Modes other than 0, 1 and 2 return the checkString result as is.
      if (mode == 1) {  // en to utf8
         result = UltraUtil.enToUtf(s);
      } else if (mode == 2) { // utf8 to en
         result = UltraUtil.utfToEn(s);
      }

      return result;

   }

}
