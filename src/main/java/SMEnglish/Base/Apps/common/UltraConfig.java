/*
 * Reads a classpath resource into a Properties set, and throws when the resource is absent instead
 * of returning an empty set.
 */
package SMEnglish.Base.Apps.common;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Properties;

/*-------------------------------------------------------------------
  클래스패스의 설정 파일 읽기
-------------------------------------------------------------------*/
public class UltraConfig {

   /*==================================================
      클래스패스 리소스(path)를 Properties 로 읽는다 (없으면 예외)
   ==================================================*/
   public static Properties load(String path) throws Exception {
      Properties props = new Properties();

      // A path starting with "/" is looked up from the classpath root, as with "/conf/apps.conf";
      // a missing resource gives null here, not an exception.
      try (InputStream in = UltraConfig.class.getResourceAsStream(path)) {
         if (in == null) {
            throw new FileNotFoundException("config not found : " + path);
         }
         // Properties.load on a byte stream decodes it as ISO-8859-1.
         props.load(in);
      }

      return props;
   }

}
