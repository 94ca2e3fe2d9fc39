/*
 * Lets the user pick images, videos or PDFs and shows each pick as a removable button. On send, it
 * reports the count in a toast and logs each file name. The picked Uris live in files, created in
 * onCreate, while the buttons live in supportContainerFiles. onViewClicked handles both the fixed
 * buttons and the file buttons, and onActivityResult adds picks returned by the system chooser.
 */
package ch.knows.app.content.profil;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import ch.knows.app.R;
import ch.knows.app.databinding.FragmentSupportBinding;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class SupportFragment extends Fragment
{
    /**
     * Request code that ties startActivityForResult in addFileFileIntent to the check in
     * onActivityResult.
     */
    private static final int REQUEST_FILE = 23;
    private FragmentSupportBinding binding;


    /**
     * Each Uri added here gets a button tagged with it, and clicking that button removes both the
     * button and the Uri.
     */
    private List<Uri> files;

    public SupportFragment()
    {
    }

    @Override public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        files = new ArrayList<>();
    }

    @Override public View onCreateView(LayoutInflater inflater,
                                       final ViewGroup container,
                                       Bundle savedInstanceState)
    {
        binding = FragmentSupportBinding.inflate(inflater, container, false);
        binding.supportBtnFiles.setOnClickListener(this::onViewClicked);
        binding.supportBtnSend.setOnClickListener(this::onViewClicked);

        return binding.getRoot();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Cleared because the binding holds views that no longer exist once the view is destroyed.
        // files is kept, since it is created in onCreate and not tied to the view.
        binding = null;
    }

    public void onViewClicked(View view)
    {
        int id = view.getId();

        if (id == R.id.support_btn_files) {
            addFileFileIntent();
        }

        else if (id == R.id.support_btn_send) {
            Toast.makeText(getContext(), "Support Senden:" + files.size(), Toast.LENGTH_SHORT).show();
            for (int i = 0; i < files.size(); i++) {
                Log.e("App", "File " + i + " chose:" + files.get(i).getLastPathSegment());
            }
        }

        // file buttons carry no id; clicking one removes the attachment
        else if (id == -1) {
            binding.supportContainerFiles.removeView(view);
            // remove(Object) with the tagged Uri drops the first equal entry, so two picks of the
            // same Uri are removed one click at a time.
            files.remove(view.getTag());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == REQUEST_FILE && data != null) {
            // Multiple selections arrive as ClipData, while a single pick may come only through
            // getData, so both are checked, ClipData first.
            if (data.getClipData() != null) {
                ClipData clipData = data.getClipData();
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    Log.e("App", "File " + i + " chose:" + item.getUri().getPath());
                    files.add(item.getUri());
                    addFilesView(item.getUri());
                }

            }
            else if (data.getData() != null) {
                Uri uri = data.getData();
                Log.e("App", "File chose:" + uri.getPath());
                files.add(uri);
                addFilesView(uri);
            }
        }

        // The result is also forwarded to the base Fragment in every case.
        super.onActivityResult(requestCode, resultCode, data);

    }

    private void addFilesView(Uri data) {
        // The container is given as parent for layout params but the button is not attached, so it
        // is added explicitly after setup.
        MaterialButton btn = (MaterialButton) LayoutInflater.from(getContext()).inflate(R.layout.item_file, binding.supportContainerFiles, false);

        btn.setText(data.getLastPathSegment());
        // This Uri tag is what onViewClicked uses to find the list entry to remove.
        btn.setTag(data);
        btn.setOnClickListener(this::onViewClicked);

        binding.supportContainerFiles.addView(btn);
    }


    private void addFileFileIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*", "application/pdf"});
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        // If no app can handle the intent, nothing is started, which avoids an
        // ActivityNotFoundException.
        if (intent.resolveActivity(getContext().getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_FILE);
        }
    }
}
