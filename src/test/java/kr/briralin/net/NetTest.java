/*
 * Tests the socket client classes against a local ServerSocket on a free port: the frame
 * removeFile writes, how read frames replies, and ByteUtil's byte packing.
 */
package kr.briralin.net;

import static org.junit.jupiter.api.Assertions.*;

import kr.briralin.net.client.FileClient;
import kr.briralin.net.client.NetClient;
import kr.briralin.net.client.NetMessage;
import kr.briralin.net.util.ByteUtil;

import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import org.junit.jupiter.api.Test;

class NetTest {

   @Test
   void removeFileSendsItsFrame() throws Exception {
      try (ServerSocket server = new ServerSocket(0)) {
         FileClient client = new FileClient("localhost", server.getLocalPort());
         client.connect();
         try (Socket peer = server.accept()) {
            client.removeFile("a.txt");
            client.disconnect();
            // Frame is op 0x6F, a 4-byte big-endian payload size of 7, then a 2-byte name length
            // of 5 and the name "a.txt"; 7 = 2 + 5.
            byte[] expected = {0x6F, 0, 0, 0, 7, 0, 5, 'a', '.', 't', 'x', 't'};
            // readAllBytes returns only after disconnect closes the client side.
            assertArrayEquals(expected, peer.getInputStream().readAllBytes());
         }
      }
   }

   @Test
   void readSkipsEmptyFramesAndBoundsSize() throws Exception {
      try (ServerSocket server = new ServerSocket(0)) {
         NetClient client = new NetClient("localhost", server.getLocalPort());
         client.setMaxPacketSize(10000);
         client.connect();
         try (Socket peer = server.accept()) {
            OutputStream out = peer.getOutputStream();
            byte[] big = new byte[NetClient.HEADER_SIZE + 6000];
            big[0] = 2;
            ByteUtil.setInt(big, 1, 6000);
            // The final byte is set so the assertion shows the whole 6000-byte payload was read,
            // not just its start.
            big[big.length - 1] = 9;
            // The first five bytes form an op-1 frame with size 0, which read is expected to skip,
            // so the first message returned is the op-1 frame holding "hi".
            out.write(new byte[] {1, 0, 0, 0, 0, 1, 0, 0, 0, 2, 'h', 'i'});
            out.write(big);
            // Size 0x2710 is 10000, and with the header added it exceeds the 10000 maximum, so
            // read should fail with "packet size over".
            out.write(new byte[] {3, 0, 0, 0x27, 0x10});
            out.flush();

            NetMessage msg = client.read();
            assertEquals(1, msg.process_id);
            // packet_size counts the header as well as the 2 payload bytes.
            assertEquals(7, msg.packet_size);
            assertEquals("hi", new String(msg.buffer, NetClient.HEADER_SIZE, 2));

            msg = client.read();
            assertEquals(2, msg.process_id);
            assertArrayEquals(big, msg.buffer);

            Exception e = assertThrows(Exception.class, client::read);
            assertTrue(e.getMessage().startsWith("packet size over"));

            peer.close();
            // Once the peer closes, a further read is expected to fail with "read error".
            assertEquals("read error", assertThrows(Exception.class, client::read).getMessage());
         }
         client.disconnect();
      }
   }

   @Test
   void byteUtilPacksBigEndian() {
      byte[] buf = new byte[8];
      ByteUtil.setLong(buf, 0, 0x123456789ABCDEF0L);
      assertArrayEquals(new byte[] {0x12, 0x34, 0x56, 0x78, (byte) 0x9A, (byte) 0xBC, (byte) 0xDE, (byte) 0xF0}, buf);
      assertEquals(0x123456789ABCDEF0L, ByteUtil.getLong(buf, 0));

      // setString writes at most 3 bytes, cutting "abcdef" to "abc".
      ByteUtil.setString(buf, 1, 3, "abcdef");
      assertEquals("abc", new String(buf, 1, 3));
      ByteUtil.setString(buf, 1, 3, "z");
      // A shorter string is zero-padded to the field width, and byte 4 (0x9A) beyond the field
      // stays untouched.
      assertArrayEquals(new byte[] {0x12, 'z', 0, 0, (byte) 0x9A}, Arrays.copyOf(buf, 5));
   }

}
