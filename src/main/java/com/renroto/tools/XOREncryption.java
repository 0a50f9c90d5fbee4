package com.renroto.tools;

/**
 * XOR of each character with the key's characters in turn; the same call encodes and decodes.
 */
public class XOREncryption {

    public static String encryptDecrypt(String key, String text) {
        StringBuilder output = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            output.append((char) (text.charAt(i) ^ key.charAt(i % key.length())));
        }
        return output.toString();
    }
}
