/*
 * Loads settings from /conf/apps.conf when the class is first initialized and copies them into
 * public static fields that other classes read directly, such as the log directory and level used
 * by AppsLog and the database name used by AppsDao. The static block snapshots the JVM system
 * properties and then runs init. reload empties the loaded properties and runs init again, so the
 * fields pick up edited values.
 */
package com.fenreren.smeng.webapps.common;

import SMEnglish.Base.Apps.common.UltraConfig;
import SMEnglish.Base.Apps.util.UltraUtil;

import java.io.File;
import java.util.Properties;

/*-------------------------------------------------------------------
  메모리에 로딩해서 실행시에 사용할 각종 환경 변수 하나의 클래스로 만들어서 관리
-------------------------------------------------------------------*/
public class AppsConfig {

    /**
     * 환경 변수 클래스
     */

   public static Properties SYS_PROPS = new Properties();
   public static Properties APP_PROPS = new Properties();

   // apps.conf
   public static String RUNTIME_MODE;
   public static String LOG_DIR;
   /**
    * Numeric rank 0 to 4 decoded in init; AppsLog writes a message only when this value is below
    * the bound its level method checks.
    */
   public static int LOG_LEVEL;
   public static int DB_TYPE;
   public static String DB_NAME;


   // 전송 데이터 encode/decode 모드
   public static int REQ_CONV_MODE;
   public static int RES_CONV_MODE;
   public static int FILE_CONV_MODE;

   // 업로드 디렉토리
   public static String UPLOAD_DIR;

   public static String[] FILE_SERVER_HOST;
   public static int FILE_SERVER_PORT;

   static {
      try {
         SYS_PROPS = System.getProperties();
         // Any exception here, including an unparsable number, prints the trace and ends the JVM,
         // so a broken config stops startup.
         init();

      } catch (Exception e) {
         e.printStackTrace();
         System.exit(1);
      }
   }

   /*===========================
      환경 설정 변수 초기화
   ===========================*/
   public static void init() throws Exception {
      APP_PROPS = UltraConfig.load("/conf/apps.conf");

      RUNTIME_MODE = UltraUtil.checkString(APP_PROPS.getProperty("RUNTIME_MODE", "debug"));

      LOG_DIR = UltraUtil.checkString(APP_PROPS.getProperty("LOG_DIR", System.getProperty("user.dir") + File.separator + "logs"));

      // 로그 수준 : 0(debug) ~ 4(fatal)
      String log_level = UltraUtil.checkString(APP_PROPS.getProperty("LOG_LEVEL", "debug"));
      // Matching is exact and case-sensitive; any other text, such as "DEBUG", leaves LOG_LEVEL at
      // its previous value, which is 0 on the first load.
      if (log_level.equals("debug")) {
         LOG_LEVEL = 0;
      } else if (log_level.equals("info")) {
         LOG_LEVEL = 1;
      } else if (log_level.equals("warn")) {
         LOG_LEVEL = 2;
      } else if (log_level.equals("error")) {
         LOG_LEVEL = 3;
      } else if (log_level.equals("fatal")) {
         LOG_LEVEL = 4;
      }

      // A non-numeric value makes parseInt throw, aborting init here with the earlier fields
      // already updated.
      DB_TYPE = Integer.parseInt(UltraUtil.checkString(APP_PROPS.getProperty("DB_TYPE", "0")));
      DB_NAME = UltraUtil.checkString(APP_PROPS.getProperty("DB_NAME", "EN"));
      REQ_CONV_MODE = Integer.parseInt(UltraUtil.checkString(APP_PROPS.getProperty("REQ_CONV_MODE", "0")));
      RES_CONV_MODE = Integer.parseInt(UltraUtil.checkString(APP_PROPS.getProperty("RES_CONV_MODE", "0")));

      FILE_CONV_MODE = Integer.parseInt(UltraUtil.checkString(APP_PROPS.getProperty("FILE_CONV_MODE", "0")));

      UPLOAD_DIR = UltraUtil.checkString(APP_PROPS.getProperty("UPLOAD_DIR", System.getProperty("user.dir") + File.separator + "files"));


      String file_server_host = UltraUtil.checkString(APP_PROPS.getProperty("FILE_SERVER_HOST"), "");
      // "hostA,hostB" becomes a two-element array; an empty value skips the split, leaving the
      // array null on first load or unchanged on reload.
      if (!file_server_host.equals("")) {
         FILE_SERVER_HOST = file_server_host.split(",");
      }
      FILE_SERVER_PORT = Integer.parseInt(UltraUtil.checkString(APP_PROPS.getProperty("FILE_SERVER_PORT"), "-1"));

   }

   /*======================
      시스템 변수 읽기
   ======================*/
   public static String getSys(String key) {
      return SYS_PROPS.getProperty(key);
   }

   /*======================
      앱변수 읽기
   ======================*/
   public static String getApp(String key) {
      return APP_PROPS.getProperty(key);
   }

   public static void reload() throws Exception {
      // If init then throws, APP_PROPS stays empty while the fields keep their old values.
      APP_PROPS.clear();
      init();
   }

}
