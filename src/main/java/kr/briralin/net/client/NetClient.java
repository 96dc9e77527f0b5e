/*
 * Keeps one TCP socket and exchanges framed packets: a 5-byte header holding a one-byte process id
 * and a four-byte payload length, followed by the payload. connect must run before read, put or
 * put2, and disconnect closes the streams and socket. put writes under a lock so concurrent
 * senders do not interleave packets. read returns a NetMessage whose buffer holds the header plus
 * the payload.
 */
package kr.briralin.net.client;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.net.Socket;

import kr.briralin.net.util.ByteUtil;

public class NetClient {
   public static int HEADER_SIZE = 5;

   // 버퍼 사이즈
   static int BUFFER_SIZE = 1024 * 4;

   private String host;
   private int port;
   private Socket so = null;
   private BufferedInputStream in = null;
   private BufferedOutputStream out = null;
   /**
    * Shared receive buffer, cleared at the start of every read.
    */
   byte[] buffer = new byte[BUFFER_SIZE];
   private Object syncRoot = new Object();
   private int timeout = 0;
   private int max_packet_size = 1024 * 1024;   // 1MB

   public NetClient(String host, int port) {
      this.host = host;
      this.port = port;
   }

   public int getTimeout() {
      return timeout;
   }

   /**
    * [milisec] 타임 아웃 설정<br>
    * @param time 1000 = 1sec (default : 0(무한정)
    */
   public void setTimeout(int time) {
      timeout = time;
   }

   /**
    * 서버 최대 패킷 사이즈 반환<br>
    */
   public int getMaxPacketSize() {
      return max_packet_size;
   }

   /**
    * 서버 최대 패킷 사이즈 설정(초과 패킷시 read 에서 예외 발생)<br>
    */
   public void setMaxPacketSize(int size) {
      max_packet_size = size;
   }

   /**
    * 소켓접속
    */
   public void connect() throws Exception {
      so = new Socket(host, port);
      out = new BufferedOutputStream(so.getOutputStream());
      in = new BufferedInputStream(so.getInputStream());
   }

   public void disconnect() {
      if (in != null) {
         try {
            in.close();
         } catch (Exception e) {
         }
      }

      if (out != null) {
         try {
            out.close();
         } catch (Exception e) {
         }
      }

      if (so != null) {
         try {
            so.close();
         } catch (Exception e) {
         }
      }
   }

   public NetMessage read() throws Exception {
      int read = 0;
      int process_id = -1;
      int payload_size = -1;
      int packet_size = -1;
      int offset = 0;
      byte[] msgbuf = null;

      // 헤더 읽기 (payload 가 0 인 패킷은 건너뜀)
      while (true) {
         ByteUtil.memset(buffer, 0, BUFFER_SIZE);
         offset = 0;

         while (offset < HEADER_SIZE) {
            // Loops because a read may return fewer bytes than asked; a return below 1, which
            // includes end of stream, aborts.
            read = in.read(buffer, offset, HEADER_SIZE - offset);
            if (read < 1) {
               throw new Exception("read error");
            }
            offset += read;
            if (offset < HEADER_SIZE) {
               if (timeout != 0) {
                  so.setSoTimeout(timeout);
               }
            }
         }

         // Taken as a signed byte, so ids above 0x7F come out negative.
         process_id = buffer[0];
         payload_size = ByteUtil.getInt(buffer, 1);
         // A header with zero payload is discarded and another header is read, with the timeout
         // reset to unlimited while waiting.
         if (payload_size == 0) {
            if (timeout != 0) {
               so.setSoTimeout(0);
            }
         } else {
            break;
         }
      }

      // 패킷 읽기 (헤더 뒤부터 이어서 읽음)
      packet_size = HEADER_SIZE + payload_size;

      // Negative lengths are rejected here, as is anything above max_packet_size; with the 1MB
      // default, a payload of 1048572 gives packet 1048577 and is refused.
      if (HEADER_SIZE <= packet_size && max_packet_size >= packet_size) {
         // Packets up to 4096 bytes are returned in the shared buffer, so callers must copy
         // msg.buffer before the next read.
         if (BUFFER_SIZE < packet_size) {
            msgbuf = new byte[packet_size];
            System.arraycopy(buffer, 0, msgbuf, 0, HEADER_SIZE);
         } else {
            msgbuf = buffer;
         }

         if (timeout != 0) {
            so.setSoTimeout(timeout);
         }

         // offset still equals HEADER_SIZE, so the payload lands right after the header.
         while (offset < packet_size) {
            read = in.read(msgbuf, offset, packet_size - offset);
            if (read < 1) {
               throw new Exception("read error");
            }
            offset += read;
            if (offset != packet_size) {
               if (timeout != 0) {
                  so.setSoTimeout(timeout);
               }
            }
         }

         // The wait for the next packet's first bytes has no time limit.
         if (timeout != 0) {
            so.setSoTimeout(0);
         }

         NetMessage msg = new NetMessage();
         msg.process_id = process_id;
         msg.packet_size = packet_size;
         msg.buffer = msgbuf;
         return msg;
      } else {
         throw new Exception("packet size over : " + packet_size);
      }

   }

   public final void put(byte[] buffer, int offset, int length) throws Exception {
      synchronized (syncRoot) {
         out.write(buffer, offset, length);
         out.flush();
      }
   }

   /**
    * Same write as put, but without taking syncRoot.
    */
   public final void put2(byte[] buffer, int offset, int length) throws Exception {
      out.write(buffer, offset, length);
      out.flush();
   }
}
