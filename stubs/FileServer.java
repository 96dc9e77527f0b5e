// Stand-in for the file server, which is another program: it is not that server.
// It listens on localhost, reads the frames NetClient writes (1-byte op, 4-byte big-endian
// payload size, payload) and, for op 0x6F (remove file: 2-byte name length, name), deletes
// <folder>/<name> and prints what it did. It sends nothing back.
// Run: java stubs/FileServer.java <port> <folder>

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class FileServer {

   public static void main(String[] args) throws Exception {
      int port = Integer.parseInt(args[0]);
      File folder = new File(args[1]);

      try (ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress())) {
         System.out.println("file server stand-in on localhost:" + port + ", folder " + folder);
         while (true) {
            try (Socket so = server.accept()) {
               DataInputStream in = new DataInputStream(so.getInputStream());
               while (true) {
                  int op = in.read();
                  if (op < 0) {
                     break;
                  }
                  byte[] payload = new byte[in.readInt()];
                  in.readFully(payload);

                  if (op == 0x6F) {
                     int len = ((payload[0] & 0xFF) << 8) | (payload[1] & 0xFF);
                     String name = new String(payload, 2, len);
                     File file = new File(folder, name);
                     System.out.println((file.delete() ? "removed " : "not removed ") + file);
                  } else {
                     System.out.println("op " + op + " ignored");
                  }
               }
            } catch (EOFException e) {
               System.out.println("connection closed mid-frame");
            }
         }
      }
   }
}
