package com.quanovex.usdk.util;

/**
 * This class implements Base64 encoding and decoding.
 *
 */
public class BASE64 {
  /** Mapping table from 6 bit quantities to one of 64 base64 characters. */
  private static char[] s_base64EncMap = {
      'A','B','C','D','E','F','G','H','I','J','K','L','M','N','O','P',
      'Q','R','S','T','U','V','W','X','Y','Z',
      'a','b','c','d','e','f','g','h','i','j','k','l','m','n','o','p',
      'q','r','s','t','u','v','w','x','y','z',
      '0','1','2','3','4','5','6','7','8','9',
      '+','/',
      '=',
  };
  /** Mapping table from 8 bit ASCII alphabet to 6 bit values. */
  private static byte[] s_base64DecMap = new byte[256];

  /**
   * Static initializer. Sets up the base64 mapping table.
   */
  static {
    // Byte values not set below stay -1, and decode skips any character that maps to -1.
    for( int i=0; i<256; i++ ) {
      s_base64DecMap[i] = -1;
    }

    for( byte i='A'; i <= 'Z'; i++ ) {
      s_base64DecMap[i] = (byte)(i-'A');
    }
    for( byte i='a'; i <= 'z'; i++ ) {
      s_base64DecMap[i] = (byte)(i+26-'a');
    }
    for( byte i='0'; i <= '9'; i++ ) {
      s_base64DecMap[i] = (byte)(i+52-'0');
    }
    s_base64DecMap['+'] = 62;
    s_base64DecMap['/'] = 63;
  }

  /**
   * Encodes a byte array to a character array.
   * 
   * @param aData the array to encode.
   * 
   * @return a character array containing the base64 encoded array.
   */
  public static char[] encode( byte[] aData ) {
    // Length rounds up to whole 4-char groups, so 4 bytes give ((4+2)/3)*4 = 8 chars.
    char[] buf = new char[ ((aData.length + 2) / 3) * 4 ];

    // 3 bytes encode to 4 chars. Output is always an even
    // multiple of 4 characters.

    int i = 0;
    int outPos = 0;
    while( i < aData.length ) {
      // Pack three bytes into a 24 bit data element.
      int data = (aData[i++] & 0x00FF) << 8;
      // A missing second or third byte stays zero in data and is written below as index 64, the
      // '=' pad.
      boolean hasSecond = (i < aData.length);
      if( hasSecond ) {
        data |= (aData[i++] & 0x00FF);
      }
      data = data << 8;
      boolean hasThird = (i < aData.length);
      if( hasThird ) {
        data |= (aData[i++] & 0x00FF);
      }
      
      // Extract 6 bit characters and look up the corresponding
      // ASCII value.
      buf[ outPos+3 ] = s_base64EncMap[(hasThird) ? (data & 0x3F) : 64];
      data = data >> 6;
      buf[ outPos+2 ] = s_base64EncMap[(hasSecond) ? (data & 0x3F) : 64];
      data = data >> 6;
      buf[ outPos+1 ] = s_base64EncMap[data & 0x3F];
      data = data >> 6;
      buf[ outPos+0 ] = s_base64EncMap[data & 0x3F];
      outPos += 4;
    }
    return buf;
  }

  /**
   * Decodes a base64 encoded character array into a byte array.
   * 
   * @param aData the array to decode.
   * 
   * @return a byte array containing the decoded data.
   */
  public static byte[] decode( char[] aData ) {

    // Each base64 character gives 6 bits, and the characters skipped below give none, so 6 chars
    // followed by "==" give 6*6/8 = 4 bytes.
    int outLen = 0;
    for( char c : aData ) {
      if( s_base64DecMap[c & 0xFF] >= 0 ) {
        outLen++;
      }
    }
    outLen = outLen * 6 / 8;

    byte[] buf = new byte[ outLen ];
    
    int outPos = 0;
    int unpacked = 0;
    int unpackedBits = 0;
    
    for( int inPos = 0; inPos < aData.length; inPos++ ) {
      // Map to original 6 bit value.
      byte value = s_base64DecMap[aData[inPos] & 0xFF];

      // Ignore all illegal characters, including '='
      if( value >= 0 ) {
        unpackedBits += 6;

        // Push the 6 valid bits into the unpacked data buffer.
        unpacked = (unpacked << 6) | value;
        if( unpackedBits >= 8 ) {
          // We have enough data in the buffer to extract a
          // valid output byte.
          unpackedBits -= 8;
          // unpacked is never cleared. Older bits shift off the top of the int, but only the low
          // bits are read here.
          buf[ outPos++ ] = (byte)((unpacked >> unpackedBits) & 0xFF);
        }
      }
    }
    // outLen counts the same characters as this loop, so the lengths agree.
    if( outPos != buf.length ) {
      throw new Error( "miscalculated data length!" );
    }
    return buf;
  }
}
