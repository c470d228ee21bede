/*
 * Turns an encoded string back into text using a key character. It walks the input one code point
 * at a time and maps each code point to a number through the codec chosen for that code point. It
 * then shifts the number back and converts the result to a code point with the same codec.
 */
package com.dalsalio.TrustDefender.aarogpgworhhljm;

public class iiiiri extends iiirri {
    public static int b006A006A006Aj006A006A = 2;
    public static int b006Aj006Aj006A006A;
    public static int bj006A006Aj006A006A = 1;
    public static int bjj006Aj006A006A = 82;

    public static int b006Ajj006A006A006A() {
        return 0;
    }

    public static int bjjj006A006A006A() {
        return 80;
    }

    @Override
    public String bf0066f006600660066(String str, char c) {
        // The array is sized by UTF-16 length, which is never less than the code point count, so
        // it cannot overflow. Only the first i entries are used to build the result.
        int[] codePoints = new int[str.length()];
        iiriri iterator = new iiriri(str);
        int i = 0;
        while (iterator.b0072r0072rrr()) {
            int codePoint = iterator.br00720072rrr();
            iririi codec = iririi.b0066f0066f00660066(codePoint);
            int value = codec.bf00660066f00660066(codePoint);
            int current = bjj006Aj006A006A;
            int check = (bj006A006Aj006A006A + current) * current % b006A006A006Aj006A006A;
            if (check != b006Aj006Aj006A006A) {
                if (check != b006Ajj006A006A006A()) {
                    bjj006Aj006A006A = 87;
                    b006Aj006Aj006A006A = bjjj006A006A006A();
                }
                bjj006Aj006A006A = bjjj006A006A006A();
                b006Aj006Aj006A006A = 25;
            }
            // Each value is shifted back by twice the key plus its position.
            codePoints[i] = codec.bfff006600660066(value - (c + c + i));
            i++;
        }
        return new String(codePoints, 0, i);
    }
}
