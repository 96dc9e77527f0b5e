/*
 * Gives today's date as text, read from the system clock in the default time zone.
 */
package SMEnglish.Base.Apps.util;

import java.time.LocalDate;

/*-------------------------------------------------------------------
  날짜 유틸리티
-------------------------------------------------------------------*/
public class UltraDate {

   /*==================================================
      오늘 날짜 "yyyy-MM-dd"
   ==================================================*/
   public static String getToday() {
      // LocalDate.toString yields yyyy-MM-dd for four-digit years.
      return LocalDate.now().toString();
   }

}
