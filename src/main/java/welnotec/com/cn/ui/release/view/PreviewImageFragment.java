/*
 * Fragment that shows one of two preview drawables, picked by the integer type in its arguments.
 * newInstance packs a path, a flag, a directory, a media list and the type into a Bundle, and
 * onCreateView reads back only the type.
 */
package welnotec.com.cn.ui.release.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.yalantis.ucrop.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import welnotec.com.cn.R;

public class PreviewImageFragment extends Fragment {
    public PreviewImageFragment() {
        new ArrayList<>();
    }

    /**
     * The list is cast to Serializable for the Bundle, so a List that is not Serializable throws
     * ClassCastException here. The selectPosition flag is stored under the key isSave.
     */
    public static PreviewImageFragment newInstance(String path, boolean selectPosition, String directory_path,
                                                   List<LocalMedia> list, int type) {
        PreviewImageFragment f = new PreviewImageFragment();
        Bundle args = new Bundle();
        args.putString("path", path);
        args.putBoolean("isSave", selectPosition);
        args.putInt("type", type);
        args.putString("directory_path", directory_path);
        args.putSerializable("previewSelectList", (Serializable) list);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_preview_image, container, false);
        ImageView imageView = rootView.findViewById(R.id.image_preview);
        // Relies on arguments being set, as newInstance does. Type 1 gives preview_image_1; any
        // other value gives preview_image_2, including a missing key, which getInt reads as 0.
        if (getArguments().getInt("type") == 1) {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.preview_image_1));
        } else {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.preview_image_2));
        }
        return rootView;
    }
}
