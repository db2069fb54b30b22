/*
 * Runs the copy for the restore button of DImageView_ActivityUniaudio off the UI thread. The group
 * index and selected positions given to the constructor are resolved against
 * FilesCollecterU_audio, so those collections must still hold the scan results when doInBackground
 * runs.
 */
package com.brilevel.data.Musicc;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.Toast;

import com.brilevel.data.DCheckRestoreDialogUni;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

/**
 * Copies the selected files of one folder group into RecoverData on external storage, then shows
 * the restore dialog on the UI thread, or a toast if a copy failed.
 */
public class RecovefileAsyncaudio extends AsyncTask<Void, Integer, Void> {

	ArrayList<Integer> arr_list;
	Context context;
	int p;
	Activity activity;
	/**
	 * Set by any failed copy; the loop still goes on with the remaining files, but a single
	 * failure is enough to switch onPostExecute to the toast.
	 */
	boolean failed;

	RecovefileAsyncaudio(Context context, int pos, ArrayList<Integer> arr_p, Activity activity) {
		this.context = context;
		this.p = pos;
		this.arr_list = arr_p;
		this.activity = activity;
	}

	public Void doInBackground(Void... unused) {
		transferAllImages();
		return null;
	}

	public void onPostExecute(Void unused)  {
		if (failed) {
			Toast.makeText(activity, "Some files could not be restored !", Toast.LENGTH_LONG).show();
			return;
		}
		DCheckRestoreDialogUni cdd = new DCheckRestoreDialogUni(activity);
		cdd.show();
		cdd.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

	}

	public void transferAllImages() {
		String keys = FilesCollecterU_audio.hashMapKeys.get(p);
		String content_path = Environment.getExternalStorageDirectory().getPath() + "/RecoverData/";
		File folder = new File(content_path);
		if (!folder.exists()) {
			folder.mkdir();
		}
		for (int i = 0; i < arr_list.size(); i++) {
			// arr_list holds grid positions inside the group, used directly as indexes into that
			// group's file list.
			File temp = FilesCollecterU_audio.organizedByFolder.get(keys).get(arr_list.get(i));
			String s = temp.getName();
			// Files collected by Scanner2 end in .mp3, .ogg or .wav, so they contain a dot;
			// "Song.MP3" splits into "Song" and ".mp3", and the copy is named Song.mp3.
			int dotPos = s.lastIndexOf(".");
			String extension = s.substring(dotPos).toLowerCase();
			String name = s.substring(0, dotPos);
			try {
				transferImage(temp, new File(content_path, name + extension));
				ContentResolver resolver = context.getContentResolver();
				ContentValues values = new ContentValues();

				if (extension == "jpg") {
					values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");

				}
				if (extension == "png") {
					values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");

				}
				// The DATA column carries the copy's absolute path, and the row is inserted under
				// the audio collection on external storage.
				values.put(MediaStore.MediaColumns.DATA, content_path + name + extension);
				resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
			} catch (IOException e1) {
				e1.printStackTrace();
				failed = true;
			}

		}
	}

	/**
	 * A file of the same name already in RecoverData is overwritten, because FileOutputStream
	 * truncates it; try-with-resources closes both streams even when transferTo throws.
	 */
	public void transferImage(File src, File dst) throws IOException {
		try (FileInputStream inStream = new FileInputStream(src);
			 FileOutputStream outStream = new FileOutputStream(dst)) {
			FileChannel inChannel = inStream.getChannel();
			inChannel.transferTo(0, inChannel.size(), outStream.getChannel());
		}
	}
}
