/*
 * Writes level-filtered log lines to one file per day inside a per-month folder under
 * AppsConfig.LOG_DIR. Each level method compares AppsConfig.LOG_LEVEL with its own bound, prefixes
 * a tag such as "[WARN]" and calls write. write resolves the folder through createDir, appends
 * through the inherited log method and also echoes to standard output under debug or info
 * settings. Exception overloads turn the stack trace into text and pass through the same filter.
 */
package com.fenreren.smeng.webapps.common;

import SMEnglish.Base.Apps.common.UltraLog;
import SMEnglish.Base.Apps.util.UltraDate;
import SMEnglish.Base.Apps.util.UltraFile;

import java.io.File;

/*-------------------------------------------------------------------
  로그 기능 구현
-------------------------------------------------------------------*/
public class AppsLog extends UltraLog {

   /*==================================================
      로그 디렉토리 반환 & 없으면 생성
   ==================================================*/
   public static String createDir(String date) {
      String dir = "";
      String month = "";

      try {
         dir = AppsConfig.LOG_DIR;
         // The first seven characters of the date name the month folder; a shorter date throws
         // here, the trace is printed and the returned path is LOG_DIR followed by a bare slash.
         month = date.substring(0, 7);

         // The folder is created only when missing, so later writes in the same month cost just an
         // existence check.
         if (!(new File(dir + "/" + month)).exists()) {
            UltraFile.createDirs(dir + "/" + month);
         }

      } catch (Exception e) {
         e.printStackTrace();
      }

      return dir + "/" + month;
   }

   /*==================================================
      로그 쓰기
   ==================================================*/
   public static void write(String s) {
      String date = UltraDate.getToday();    // 로그 파일이 생성될 폴더
      String dir = createDir(date);                // 해당 폴더 생성
      // The file name is the full date plus ".LOG", so all of a day's messages share one file.
      log(dir + "/" + date + ".LOG", s);         // 로그 write

      // The echo follows the configured level, not the message's: with LOG_LEVEL 1 even an
      // "[ERROR]" line is printed, while with LOG_LEVEL 2 nothing is.
      if (AppsConfig.LOG_LEVEL < 2) {
         System.out.println(s);
      }
   }

   /*==================================================
      debug log 쓰기(error 발생)
   ==================================================*/
   public static void debug(Exception e) {
      debug(getStackTrace(e));
   }

   /*==================================================
      info log 쓰기(error 발생)
   ==================================================*/
   public static void info(Exception e) {
      info(getStackTrace(e));
   }

   /*==================================================
      warn log 쓰기(error 발생)
   ==================================================*/
   public static void warn(Exception e) {
      warn(getStackTrace(e));
   }

   /*==================================================
      error log 쓰기(error 발생)
   ==================================================*/
   public static void error(Exception e) {
      error(getStackTrace(e));
   }

   /*==================================================
      fatal log 쓰기(error 발생)
   ==================================================*/
   public static void fatal(Exception e) {
      fatal(getStackTrace(e));
   }


   /*==================================================
      로그 수준 : debug
   ==================================================*/
   public static void debug(String s) {

      // Passes only at LOG_LEVEL 0; each higher level method raises the bound by one.
      if (AppsConfig.LOG_LEVEL < 1) {
         write("[DEBUG]" + s);
      }

   }

   /*==================================================
      로그 수준 : info
   ==================================================*/
   public static void info(String s) {

      if (AppsConfig.LOG_LEVEL < 2) {
         write("[INFO]" + s);
      }

   }

   /*==================================================
      로그 수준 : warn
   ==================================================*/
   public static void warn(String s) {

      if (AppsConfig.LOG_LEVEL < 3) {
         write("[WARN]" + s);
      }

   }

   /*==================================================
      로그 수준 : error
   ==================================================*/
   public static void error(String s) {

      if (AppsConfig.LOG_LEVEL < 4) {
         write("[ERROR]" + s);
      }

   }

   /*==================================================
      로그 수준 : fatal
   ==================================================*/
   public static void fatal(String s) {

      // No value that init assigns reaches 5, so fatal messages are always written.
      if (AppsConfig.LOG_LEVEL < 5) {
         write("[FATAL]" + s);
      }

   }

}
