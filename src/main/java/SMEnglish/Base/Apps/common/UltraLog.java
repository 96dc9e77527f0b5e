/*
 * Appends time-stamped lines to a named file and turns an exception's stack trace into text for
 * such a line.
 */
package SMEnglish.Base.Apps.common;

import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

/*-------------------------------------------------------------------
  로그 기본 기능
-------------------------------------------------------------------*/
public class UltraLog {

   /*==================================================
      파일 끝에 시각과 함께 한 줄 추가 (없으면 생성)
   ==================================================*/
   public static synchronized void log(String file, String s) {
      // Only the time of day is stamped, so any split of lines by date has to come from the file
      // name the caller picks.
      String time = LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm:ss.SSS"));

      // The second argument true opens in append mode, and the file is created if missing;
      // synchronized keeps lines from interleaving within one JVM.
      try (FileWriter fw = new FileWriter(file, true)) {
         fw.write(time + " " + s + System.lineSeparator());
      } catch (Exception e) {
         // A write failure is printed, not thrown, so logging never fails the caller.
         e.printStackTrace();
      }
   }

   /*==================================================
      예외의 스택 트레이스 전체를 문자열로 반환
   ==================================================*/
   public static String getStackTrace(Exception e) {
      StringWriter sw = new StringWriter();
      // The trace includes the cause chain.
      e.printStackTrace(new PrintWriter(sw));
      return sw.toString();
   }

}
