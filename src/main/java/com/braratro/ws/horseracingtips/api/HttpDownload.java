/*
 * Loads images from a per-app image folder, downloading and saving them there when no saved copy
 * exists. The constructor creates the folders, and getImageDir picks which folder the load methods
 * use. LoadImageByJPG and LoadImageByPNG choose the file extension and decide between a local-only
 * read and a cache-then-web load. All failures are logged and returned as null.
 */
package com.braratro.ws.horseracingtips.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import com.braratro.ws.horseracingtips.GlobalVar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class HttpDownload {
	private String TAG = "HRT_HttpDownload";
	private String PackageName = GlobalVar.PackageName;
	private Context context;

	/**
	 * Creates the image folders here so that later saves do not fail for lack of a directory.
	 */
	public HttpDownload(Context c)
	{
		this.context = c;		
		FolderExists();
	}

	/**
	 * Creates both the external folder (when external storage exists) and the internal files/Image
	 * folder (when a context exists). It returns false only if an exception occurs; a failed
	 * mkdirs still gives true.
	 */
	public boolean FolderExists() {
		boolean bStatus = false;
		try {
			
			if(Environment.getExternalStorageDirectory().exists()) {
				String SubPath = "/Android/data/" + PackageName + "/Image/";
				File f = new File(Environment.getExternalStorageDirectory().toString(), SubPath);
				// check the folder
				if(!f.exists())
					f.mkdirs();	
			}
			if(this.context != null) {
		        String csubpath = "Image/";
		        File f = new File(this.context.getFilesDir(), csubpath);
		        if(!f.exists())
		            f.mkdirs();
			}
			
			bStatus = true;

		} catch(Exception e) {
			Log.i(TAG, "FolderExists : " + e.toString());
		}
		
		return bStatus;
	}
	
	/**
	 * Prefers the external folder. Otherwise it uses the internal files/Image folder that
	 * FolderExists creates, or the relative "Image/" path when there is no context.
	 */
	private String getImageDir() {
		String hrt_dir = "Image/";
		if(Environment.getExternalStorageDirectory().exists()) {
			hrt_dir = Environment.getExternalStorageDirectory() + "/Android/data/" + PackageName + "/Image/";
		} else if(this.context != null) {
			hrt_dir = this.context.getFilesDir() + "/Image/";
		}
		return hrt_dir;
	}
	
	/**
	 * With isLocal true it never touches the network, and it returns null when the ".jpg" file is
	 * missing.
	 */
	public Bitmap LoadImageByJPG(String string_url, String filename, boolean isLocal) {
		if(isLocal)
			return LoadImageFromLocal(filename, true);
		else
			return LoadImageFromWebAndSave(string_url, filename, true);
	}
	
	public Bitmap LoadImageByPNG(String string_url, String filename, boolean isLocal) {
		if(isLocal)
			return LoadImageFromLocal(filename, false);
		else
			return LoadImageFromWebAndSave(string_url, filename, false);
	}
	
	
	/**
	 * Decodes the saved file first; BitmapFactory.decodeFile returns null when the file is absent,
	 * and only then is the URL fetched. The fetched stream is decoded and written back as ".jpg"
	 * or ".png" under the same name, so the next call reads it from disk.
	 */
	private Bitmap LoadImageFromWebAndSave(String string_url, String filename, boolean isJPG) {		
		Bitmap drawable = null;
		try {
			
			String SUBPATH = this.getImageDir();
			String image_type = ".png";
			if(isJPG)
				image_type = ".jpg";
			
			drawable = BitmapFactory.decodeFile(SUBPATH + filename + image_type);
			if(drawable == null) {
				Object r = new URL(string_url).getContent();
		        if(r == null)
		        	return null;
		        
		        // If the URL content is not an InputStream, the cast throws ClassCastException,
		        // and the catch below turns that into null.
		        InputStream content = (InputStream) r;
		        if(content == null)
		            return null;
		        
		        drawable = BitmapFactory.decodeStream(content);
		        content.close();
		        // Content that does not decode as an image returns null and leaves no file behind.
		        if(drawable == null)
		            return null;
		        
		        // Any exception while opening, compressing or writing the file also goes to the
		        // catch, so the method returns null even after a successful decode.
		        File file = new File(SUBPATH, filename + image_type);
		        OutputStream fOut = new FileOutputStream(file);
		        
		        try {
		        	if(isJPG) {
		        		// JPEG is saved at quality 80. For PNG the quality argument of 90 has no
		        		// effect, because PNG compression is lossless.
		        		drawable.compress(Bitmap.CompressFormat.JPEG, 80, fOut);
		        	} else {
		        		drawable.compress(Bitmap.CompressFormat.PNG, 90, fOut);
		        	}
		        	
		        	fOut.flush();
		        } finally {
		        	// Closed even when compress or flush throws.
		        	fOut.close();
		        }
			}

		} catch (Exception e) {
			Log.i(TAG, "LoadImageFromWebAndSave url fail: " + filename );
			Log.i(TAG, "Error: " + e.toString());
			return null;
		}
        
		return drawable;
	}
	
	
	/**
	 * Reads only the saved file and returns null when it is missing, does not decode, or a read
	 * error occurs.
	 */
	private Bitmap LoadImageFromLocal(String filename, boolean isJPG) {		
		try {
			String SUBPATH = this.getImageDir();
			
			String image_type = ".png";
			if(isJPG) {
				image_type = ".jpg";
			}
			
			Bitmap ret = BitmapFactory.decodeFile(SUBPATH + filename + image_type);
	        if(ret != null) {
	            return ret;
	        }
		} catch(Exception e) {
			Log.i(TAG, "LoadImageFromLocal  fail: " + filename);
			Log.i(TAG, "Error: " + e.toString());
		}

        return null;
	}
}
