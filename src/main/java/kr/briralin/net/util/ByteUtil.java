package kr.briralin.net.util;

public class ByteUtil {

	/**
	 * 
	 * buffer의 offset 바이트 번지에서 부터, 2바이트를 읽어서 short 형태로 반환한다.
	 *
	 * @param buffer
	 * @param offset
	 * @return
	 */
	public final static short getShort(byte[] buffer, int offset) 
	{ 
		// Big-endian. Masking each byte with 0xFF stops sign extension, so bytes 0x12, 0x34 give
		// 0x1234.
		return (short) ((buffer[offset] & 0x00FF) << 8 | (buffer[offset + 1] & 0x00FF)); 
	}

	/**
	 * 
	 * buffer의 offset 바이트 번지에서부터, 4바이트를 읽어서 integer 형태로 반환한다.
	 *
	 * @param buffer
	 * @param offset
	 * @return
	 */
	public final static int getInt(byte[] buffer, int offset) 
	{ 
		return ((buffer[offset] & 0x00FF) << 24 
						| (buffer[offset + 1] & 0x00FF) << 16 
						| (buffer[offset + 2] & 0x00FF) << 8 
						| (buffer[offset + 3] & 0x00FF)); 
	}

	/**
	 *
	 * buffer의 offset 바이트 번지에서부터, 8바이트를 읽어서 long 형태로 반환한다.
	 *
	 * @param buffer
	 * @param offset
	 * @return
	 */
	public final static long getLong(byte[] buffer, int offset) 
	{ 
		// The low half must be masked with 0xffffffffL. Otherwise a negative int would sign-extend
		// and overwrite the high 32 bits. For example, bytes 00 00 00 01 FF FF FF FF give
		// 0x1FFFFFFFF.
		return ((long) (getInt(buffer, offset)) << 32 | getInt(buffer, offset + 4) & 0xffffffffL);
	}
	
	
	/**
	 *
	 * buffer의 offset 바이트 번지에서부터, 2바이트에 short value값을 설정한다.
	 *
	 * @param buffer
	 * @param offset
	 * @param value
	 * @return	설정된 buffer를 반환한다.
	 */
	public final static byte[] setShort(byte[] buffer, int offset, short value) 
	{ 
		buffer[offset + 1] = (byte) ( value & 0x00FF );
		buffer[offset    ] = (byte) ((value >> 8) & 0x00FF);

		return buffer; 
	}
	

	
	/**	
	 * 
	 * buffer의 offset 바이트 번지에서부터, 4바이트에 int value값을 설정한다.
	 *
	 * @param buffer
	 * @param offset
	 * @param value
	 * @return	설정된 buffer를 반환한다.
	 */
	public final static byte[] setInt(byte[] buffer, int offset, int value) 
	{
		buffer[offset + 3] = (byte)(value 			& 0x00FF);
		buffer[offset + 2] = (byte)((value >> 8 ) 	& 0x00FF);
		buffer[offset + 1] = (byte)((value >> 16) 	& 0x00FF);
		buffer[offset    ] = (byte)((value >> 24) 	& 0x00FF);
	
		return buffer; 
	}

	
	/**
	 * 
	 * buffer의 offset 바이트 번지에서부터, 8바이트에 long value값을 설정한다.
	 *
	 * @param buffer
	 * @param offset
	 * @param value
	 * @return	설정된 buffer를 반환한다. 
	 */
	public final static byte[] setLong(byte[] buffer, int offset, long value) 
	{
		
		// The high 32 bits go first, at offset, keeping the same big-endian order as getLong.
		ByteUtil.setInt (buffer, offset		,	(int)(value >> 32) );
		ByteUtil.setInt (buffer, offset + 4	,	(int)(value & 0xFFFFFFFFL) );

		return buffer; 
	}
	
	
	/**
	 * 
	 * buffer의 offset 번지에서부터 length 만큼의 바이트에 str의 문자열을 설정한다.
	 * 이때, 문자열의 길이가 length와 같거나 길면 offset 번지에서부터 length 바이트만큼 값을 설정하고,
	 * str가 length보다 짧다면, offset 번지에서부터 length 바이트를 0으로 채우고, offset 번지부터 str의 값을 설정한다.
	 * 
	 *
	 * @param buffer
	 * @param offset
	 * @param length
	 * @param str
	 * @return	설정된 buffer를 반환한다. 
	 */
	public final static byte[] setString(byte[] buffer, int offset, int length, String str )
	{
		byte[] tempBuffer = str.getBytes();
		
		// When the encoded string is as long as length or longer, only length bytes are copied and
		// no zero byte follows. The encoding is the platform default charset.
		if ( tempBuffer.length >= length )
		{
			System.arraycopy(tempBuffer, 0, buffer, offset, length);
		}
		else if ( tempBuffer.length < length )
		{
			memset(buffer, offset, offset + length);
			System.arraycopy(tempBuffer, 0, buffer, offset, tempBuffer.length);
		}
		
		return buffer;
	}
	
	/**
	 * 
	 * start번지부터 end 번지까지, 1바이트씩 증가시키면서 버퍼의 값을 0으로 채운다.
	 * 
	 *
	 * @param buffer
	 * @param start
	 * @param end
	 */
	public final static void memset(byte[] buffer, int start, int end)
	{
		// end is exclusive, so exactly end - start bytes are cleared.
		for ( int i = start; i<end; i++ )
		{
			buffer[i] = 0;
		}
	}
}
