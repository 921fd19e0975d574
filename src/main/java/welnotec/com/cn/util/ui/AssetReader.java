/*
 * Reads a text file from the app's assets into one string, with the line breaks removed.
 */
package welnotec.com.cn.util.ui;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AssetReader {

    public String readAsset(Context context, String filename) {
        StringBuilder buf = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(filename))))
        {
            String line;
            // readLine drops the line terminators, and none are added back, so "a\nb" comes back
            // as "ab". Text is decoded with the default charset.
            while ((line = bf.readLine()) != null)
            {
                buf.append(line);
            }
        }
        catch (IOException e)
        {
            // A missing file or a read error is only printed. The method then returns what was
            // read so far, which may be "".
            e.printStackTrace();
        }
        return buf.toString();
    }
}
