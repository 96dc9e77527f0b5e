package kr.briralin.net.client;

/**
 * buffer holds the whole packet, header included. Only the first packet_size bytes are valid.
 */
public class NetMessage {

    // 프로세스 아이디
    public int process_id = -1;

    // 패킷 길이
    public int packet_size = -1;

    // 패킷 버퍼
    public byte[] buffer = null;

}
