/*
 * Tests the web-app helpers against their settings file and a database reached through the EN.URL
 * setting: config reading and reload, text conversion modes, leveled daily logging, and the
 * newest-rows board query.
 */
package com.fenreren.smeng.webapps;

import static org.junit.jupiter.api.Assertions.*;

import com.fenreren.smeng.webapps.common.AppsConfig;
import com.fenreren.smeng.webapps.common.AppsLocale;
import com.fenreren.smeng.webapps.common.AppsLog;
import com.fenreren.smeng.webapps.sql.AppsUtil;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.LinkedList;
import org.junit.jupiter.api.Test;

class AppsTest {

   @Test
   void settingsAreReadAndReloaded() throws Exception {
      // The level text "info" is expected to map to level 1, and a missing file-server port to -1.
      assertEquals("info", AppsConfig.getApp("LOG_LEVEL"));
      assertEquals(1, AppsConfig.LOG_LEVEL);
      assertEquals(-1, AppsConfig.FILE_SERVER_PORT);

      AppsConfig.APP_PROPS.setProperty("X", "y");
      AppsConfig.DB_NAME = "OTHER";
      // reload is expected to rebuild state from the file, dropping the added key X and restoring
      // DB_NAME to "EN".
      AppsConfig.reload();
      assertNull(AppsConfig.getApp("X"));
      assertEquals("EN", AppsConfig.DB_NAME);
   }

   @Test
   void convertsInEachMode() {
      String utf = "한글 é";
      // en is the UTF-8 bytes of utf read back as ISO-8859-1, so mode 1 restores utf and mode 2
      // produces en.
      String en = new String(utf.getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1);
      assertEquals(en, AppsLocale.convert(en, 0));
      assertEquals(utf, AppsLocale.convert(en, 1));
      assertEquals(en, AppsLocale.convert(utf, 2));
      // Blank and null input are both expected to come back as "".
      assertEquals("", AppsLocale.convert("  ", 1));
      assertEquals("", AppsLocale.convert(null, 1));
   }

   @Test
   void logsAtOrAboveLevelIntoDailyFile() throws Exception {
      String date = LocalDate.now().toString();
      // A debug line sits below the info level and must not reach the file.
      AppsLog.debug("hidden-line");
      AppsLog.info("shown-line");
      AppsLog.error(new Exception("boom"));

      // The log is expected under LOG_DIR, in a folder named by the year-month prefix of the date
      // (its first seven characters), in a file named by the full date plus ".LOG".
      String log = Files.readString(Path.of(AppsConfig.LOG_DIR, date.substring(0, 7), date + ".LOG"));
      assertTrue(log.contains("[INFO]shown-line"));
      assertTrue(log.contains("[ERROR]java.lang.Exception: boom"));
      assertFalse(log.contains("hidden-line"));
   }

   @Test
   void newestBoardGivesOneBoardNewestFirstCapped() throws Exception {
      try (Connection con = DriverManager.getConnection(AppsConfig.getApp("EN.URL"), "sa", "");
           Statement st = con.createStatement()) {
         // Board 1 has three rows and board 2 has the newest date overall; with a count of 2, only
         // "newest" then "middle" from board 1 should come back.
         st.execute("create table tb_board (board_rawid number, title varchar2(20), create_dt date)");
         st.execute("insert into tb_board values (1, 'old', date '2026-01-01'), (1, 'newest', date '2026-03-01'),"
               + " (2, 'other', date '2026-04-01'), (1, 'middle', date '2026-02-01')");
      }

      LinkedList rows = AppsUtil.getNewestBoard("tb_board", 1, 2);
      assertEquals(2, rows.size());
      // Unquoted column names come back as upper-case labels, so the key is "TITLE".
      assertEquals("newest", ((HashMap) rows.get(0)).get("TITLE"));
      assertEquals("middle", ((HashMap) rows.get(1)).get("TITLE"));

      // A table name carrying a semicolon and a second statement is expected to be refused before
      // any query runs.
      assertThrows(IllegalArgumentException.class, () -> AppsUtil.getNewestBoard("tb_board; drop table x", 1, 2));
   }

}
