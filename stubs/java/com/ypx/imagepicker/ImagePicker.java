// Stand-in for ypx ImagePicker (not served here): pick() opens the system image picker through a
// headless Fragment and hands up to maxCount chosen images to the listener; a cancel delivers nothing.
// The other builder options belong to the real picker's own screens and are accepted but unused.
package com.ypx.imagepicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.presenter.IPickerPresenter;

import java.util.ArrayList;
import java.util.Set;

public class ImagePicker {
    private static long counter;

    /**
     * The presenter is ignored here, while the real library uses it to draw thumbnails and show
     * tips in its own picker screens.
     */
    public static MultiPickerBuilder withMulti(IPickerPresenter presenter) {
        return new MultiPickerBuilder();
    }

    public static class MultiPickerBuilder {
        private int maxCount = 9;

        public MultiPickerBuilder setMaxCount(int count) {
            maxCount = count;
            return this;
        }

        public MultiPickerBuilder setColumnCount(int count) {
            return this;
        }

        public MultiPickerBuilder mimeTypes(Set<MimeType> types) {
            return this;
        }

        public MultiPickerBuilder showCamera(boolean show) {
            return this;
        }

        public MultiPickerBuilder setPreview(boolean preview) {
            return this;
        }

        public MultiPickerBuilder setPreviewVideo(boolean preview) {
            return this;
        }

        public MultiPickerBuilder setVideoSinglePick(boolean single) {
            return this;
        }

        public MultiPickerBuilder setSinglePickImageOrVideoType(boolean single) {
            return this;
        }

        public MultiPickerBuilder setOriginal(boolean original) {
            return this;
        }

        public MultiPickerBuilder setDefaultOriginal(boolean original) {
            return this;
        }

        public MultiPickerBuilder setSelectMode(int mode) {
            return this;
        }

        public <T> MultiPickerBuilder setLastImageList(ArrayList<T> list) {
            return this;
        }

        public <T> MultiPickerBuilder setShieldList(ArrayList<T> list) {
            return this;
        }

        public void pick(Activity activity, OnImagePickCompleteListener listener) {
            PickFragment fragment = new PickFragment();
            fragment.maxCount = maxCount;
            fragment.listener = listener;
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                    .add(fragment, "ImagePicker").commitNowAllowingStateLoss();
        }
    }

    /** Headless fragment that starts the system picker once and removes itself after the result. */
    public static class PickFragment extends Fragment {
        int maxCount;
        OnImagePickCompleteListener listener;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (listener == null) { // recreated by the system without a caller
                requireFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            if (maxCount > 1) {
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
            startActivityForResult(intent, 1);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            requireFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (resultCode != Activity.RESULT_OK || data == null) {
                return;
            }
            ArrayList<Uri> uris = new ArrayList<>();
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            ArrayList<ImageItem> items = new ArrayList<>();
            for (Uri uri : uris) {
                // The system picker has no count limit, so images past maxCount are dropped here
                // without notice, whereas the real picker stops the selection at maxCount in its
                // own screen.
                if (uri == null || items.size() >= maxCount) {
                    continue;
                }
                long id = -1;
                try {
                    id = ContentUris.parseId(uri);
                } catch (RuntimeException ignored) {
                    // not an id-ending uri
                }
                if (id < 0) {
                    id = ++counter;
                }
                items.add(new ImageItem(uri, "file".equals(uri.getScheme()) ? uri.getPath() : null, id));
            }
            if (!items.isEmpty()) {
                listener.onImagePickComplete(items);
            }
        }
    }
}
