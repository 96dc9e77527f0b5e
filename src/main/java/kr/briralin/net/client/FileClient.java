/*
 * Sends file-removal requests over a NetClient; connect must precede removeFile, which writes one
 * packet and waits for no reply.
 */
package kr.briralin.net.client;

import kr.briralin.net.util.ByteUtil;

public class FileClient {
   NetClient netClient = null;

   public FileClient(String host, int port) {
      netClient = new NetClient(host, port);
   }

   public void connect() throws Exception {
      netClient.connect();
   }

   public void disconnect() {
      netClient.disconnect();
   }

   public void removeFile(String fileName) throws Exception {
      byte op = 0x6F;
      byte[] filenameBytes = fileName.getBytes();
      
      int szFilenameBytes = filenameBytes.length;
      // The payload is a 2-byte name length plus the name; for "a.txt" that is 2+5=7, and the
      // packet is 5+7=12 bytes.
      int szPayload = 2 + szFilenameBytes;
      int szPacket = NetClient.HEADER_SIZE + szPayload;
      byte[] buf = new byte[szPacket];
      int offset = 0;

      buf[offset] = op;
      offset += 1;

      ByteUtil.setInt(buf, offset, szPayload);
      offset += 4;

      ByteUtil.setShort(buf, offset, (short)szFilenameBytes);
      offset += 2;

      System.arraycopy(filenameBytes, 0, buf, offset, szFilenameBytes);

      netClient.put(buf, 0, szPacket);
   }
}
