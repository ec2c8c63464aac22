/*
 * Lists PNG files whose names contain TFC, found anywhere under the folder returned by
 * ChangeConstants.getDir_My. They appear in a two-column staggered grid, or the ll_create view
 * shows when none are found. A background scan fills fileList and then hands that same list object
 * to the adapter, so adapter positions index fileList directly. Tapping an image opens IdeaWall at
 * that position. Share passes the path to ChangeConstants, and delete removes the file and
 * rescans.
 */
package com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.app.abc.frag;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.Tills.ChangeConstants;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.Tills.Debug;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.R;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.app.Idea.IdeaWall;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class ImageWork extends BaseFragment implements Adapter_Image.VideoSelectListener {

    LinearLayout ll_create;
    ArrayList<String> fileList = new ArrayList<>();
    RecyclerView recyclerView_video;
    Adapter_Image adapter_Image;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.image_work, container, false);


        recyclerView_video = v.findViewById(R.id.recyclerView_video);
        ll_create = v.findViewById(R.id.ll_create);

        recyclerView_video.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        // The adapter starts with the initial empty list. GetingFile replaces it once the scan
        // ends.
        adapter_Image = new Adapter_Image(fileList, getActivity(), this);
        recyclerView_video.setAdapter(adapter_Image);

        GetingFile();

        return v;
    }

    private void GetingFile() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The scan fills a new list, so a rescan after a delete does not duplicate entries
                // and the grid keeps its own list until the scan is done.
                fileList = new ArrayList<>();
            }

            @Override
            protected Void doInBackground(Void... f_url) {
                try {
                    // If the fragment has been detached, requireActivity throws here. The catch
                    // logs it and the list stays empty, so setData shows ll_create.
                    getfile(new File(ChangeConstants.getDir_My(requireActivity())));
                } catch (Exception e) {
                    Debug.PrintException(e);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void file_url) {
                super.onPostExecute(file_url);
                // Passing the same list object keeps adapter positions equal to fileList indices,
                // which onVideoSelectListener relies on.
                adapter_Image.videoList = fileList;
                setData();
            }
        }.execute();
    }


    /**
     * Walks dir depth first and adds matches to the fileList field, not to a local list, so the
     * return value is that field. listFiles returns null for a missing or unreadable folder, and
     * that folder is skipped. The name test is case-sensitive: TFC_1.png matches, but tfc_1.png
     * and TFC_1.PNG do not.
     */
    public ArrayList<String> getfile(File dir) {
        File listFile[] = dir.listFiles();
        if (listFile != null && listFile.length > 0) {
            for (int i = 0; i < listFile.length; i++) {
                if (listFile[i].isDirectory()) {
                    getfile(listFile[i]);
                } else {
                    if (listFile[i].getName().endsWith(".png") && listFile[i].getName().contains("TFC")) {
                        fileList.add(listFile[i].getAbsolutePath());
                    }
                }
            }
        }
        return fileList;
    }


    public void setData() {
        if (fileList.size() == 0) {
            ll_create.setVisibility(View.VISIBLE);
            recyclerView_video.setVisibility(View.GONE);
        } else {

            // Reverses in place the list the adapter shares, so the last file found comes first.
            Collections.reverse(fileList);

            ll_create.setVisibility(View.GONE);
            recyclerView_video.setVisibility(View.VISIBLE);
            adapter_Image.notifyDataSetChanged();
        }
    }


    @Override
    public void onVideoSelectListener(int position, int type) {
        // pathitem is read for every code. Code 3 matches no branch and does nothing.
        String pathitem = fileList.get(position);
        if (type == 1) {

            Intent intent = new Intent(getActivity(), IdeaWall.class);
            // The whole list goes as a Serializable ArrayList extra along with the tapped index,
            // so IdeaWall can page through all the images.
            intent.putExtra("imagepager", fileList);
            intent.putExtra("currentPos", position);
            intent.putExtra("tabtype", 2);
            startActivity(intent);

        } else if (type == 2) {

            ChangeConstants.ShareImage(getActivity(), pathitem);

        } else if (type == 4) {

            DeleteImage(pathitem);

        }
    }

    public void DeleteImage(String pathitem) {
        File file = new File(pathitem);
        // delete returns false instead of throwing when the file cannot be removed. Only a success
        // starts a full rescan, which rebuilds the list and its order.
        if (file.delete()) {
            Toast.makeText(getActivity(), "Successfully Deleted.", Toast.LENGTH_SHORT).show();
            GetingFile();
        } else {
            Toast.makeText(getActivity(), "Something Went Wrong!", Toast.LENGTH_SHORT).show();
        }
    }

}
