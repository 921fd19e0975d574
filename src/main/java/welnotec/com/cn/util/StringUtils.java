/*
 * String helpers: a null-or-empty check and joining of collection or iterator elements with a
 * separator. Loading the class also runs a static block that fills initialCodes with the GB2312
 * codes of the 26 listed characters plus tableKey.
 */
package welnotec.com.cn.util;

import java.util.Collection;
import java.util.Iterator;

public class StringUtils {
    private static int tableKey=63486;
    /**
     * Index i for i < 26 holds the two-byte GB2312 code of initialChars[i], and index 26 holds
     * tableKey, so the array has 27 entries.
     */
    private static int[] initialCodes=new int[27];
    private static char[] initialChars={'啊','芭','擦','搭','蛾','发','噶','哈','哈','击','喀','垃','妈','拿','哦','啪','期','然','撒','塌','塌','塌','挖','昔','压','匝',};
    static {
        // Only the first 26 of the listed characters are converted. The last slot is filled from
        // tableKey rather than from a character.
        for(int i=0;i<26;i++)
            initialCodes[i]=toGb2312Code(initialChars[i]);
        initialCodes[26]=tableKey;
    }
    /**
     * Turns one character into an int made from its first two GB2312 bytes. A character that
     * encodes to fewer than two bytes, or any encoding failure, yields 0.
     */
    private static int toGb2312Code(char ch){
        String chString=new String()+ch;
        int ret=0;
        try{
            byte[] bt=chString.getBytes("GB2312");
            if(bt.length<2) return 0;
            // The high byte is shifted and masked with 0xFF00, which removes the sign extension of
            // a negative byte. The low byte is masked with 0xFF. Example: bytes 0x12 and 0x34 give
            // 0x1234.
            ret=(bt[0]<<8 & 0xFF00) + (bt[1] & 0xFF);
        }
        catch(Exception ex){
            return 0;
        }
        return ret;
    }

    /**
     * Only null and "" count as empty. A string of spaces is not empty.
     */
    public static boolean isEmpty(String str) {
		    return ((str == null) || ("".equals(str))); }


    /**
     * A null collection gives null; otherwise the joining is done by joinIterator on the
     * collection's iterator.
     */
    public static String join(Collection collection, String separator)
    {
        if (collection == null)
            return null;
        return joinIterator(collection.iterator(), separator);
    }

    /**
     * A null iterator gives null and an empty one gives "". Null elements add nothing, but the
     * separators around them are kept. A null separator joins the elements with nothing between
     * them.
     */
    public static String joinIterator(Iterator iterator, String separator) {
        if (iterator == null)
            return null;
        if (!iterator.hasNext())
            return "";
        Object first = iterator.next();
        if (!iterator.hasNext())
        {
            // With a single element there is no separator; a single null element gives "".
            return (first == null) ? "" : first.toString();
        }
        StringBuffer buf = new StringBuffer(256);
        if (first != null) {
            buf.append(first);
        }
        // Example: the elements "a", null, "b" with "," give "a,,b".
        while (iterator.hasNext()) {
            if (separator != null) {
                buf.append(separator);
            }
            Object obj = iterator.next();
            if (obj != null) {
                buf.append(obj);
            }
        }

        return buf.toString();
    }
}
