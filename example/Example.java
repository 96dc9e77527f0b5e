// Example: a web page's part. Prints the newest rows of a board, logs, and removes a file on the file servers.
// Run: java -cp "target/classes:target/dependency/*" example/Example.java <table> <board id> <count> <file name>

import com.fenreren.smeng.webapps.common.AppsConfig;
import com.fenreren.smeng.webapps.common.AppsLog;
import com.fenreren.smeng.webapps.sql.AppsUtil;
import kr.briralin.net.client.FileClient;

public class Example {

   public static void main(String[] args) throws Exception {
      // The arguments are the table, the board id and the row count, in that order; a missing or
      // non-numeric argument fails here before anything is logged.
      for (Object row : AppsUtil.getNewestBoard(args[0], Long.parseLong(args[1]), Integer.parseInt(args[2]))) {
         System.out.println(row);
      }

      AppsLog.info("remove file " + args[3]);
      // Every configured host gets its own connection in turn, and an exception on one host stops
      // the loop before the hosts after it.
      for (String host : AppsConfig.FILE_SERVER_HOST) {
         FileClient client = new FileClient(host, AppsConfig.FILE_SERVER_PORT);
         client.connect();
         client.removeFile(args[3]);
         client.disconnect();
      }
   }
}
