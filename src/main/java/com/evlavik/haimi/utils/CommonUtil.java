/*
 * Static helpers used across the app: measuring a view, tagging and sorting a friend list by the
 * first letter of each nickname, and building that list's index string. It also probes camera and
 * microphone access by actually opening the hardware, which DMPermissions relies on below API 23,
 * checks that a log file can be written, opens the permission settings page, and saves a bitmap or
 * a video's thumbnail as a JPEG.
 */
package com.evlavik.haimi.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.util.Log;
import android.view.View;

import com.evlavik.haimi.model.response.FriendListResponseParam;
import com.evlavik.haimi.utils.comm.DMLog;
import com.github.promeg.pinyinhelper.Pinyin;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CommonUtil {



	/**
	 * 测量View的宽高
	 * view 要测量的view
	 */
	public static void measureWidthAndHeight(View view){
		// UNSPECIFIED with size 0 lets the view report its natural size; read getMeasuredWidth and
		// getMeasuredHeight after this call.
		int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		view.measure(w, h);
	}
	
	/**
	 * 通讯录列表排序
	 */
	public static void sortData(List<FriendListResponseParam> datas) {
		// A null or empty list is returned untouched.
		if(datas==null||datas.size()==0){
			return;
		}
		for (int i = 0; i < datas.size(); i++) {
			FriendListResponseParam indexBean = datas.get(i);
			String nickName = indexBean.getNickName();
			// An empty nickname gets "#"; otherwise the first letter of the first character's
			// pinyin is used, so a Chinese first character yields its pinyin initial, and a first
			// character such as a digit that is not a letter ends up as "#".
			String index = nickName.isEmpty() ? "#" : Pinyin.toPinyin(nickName.substring(0, 1).charAt(0)).substring(0, 1);
			if (index.matches("[A-Z]")||index.matches("[a-z]")) {
				indexBean.setIndexTag(index.toUpperCase());
			}else{
				indexBean.setIndexTag("#");
			}

      	}
		// Puts "#" entries last and sorts the other tags alphabetically, so tags [#, B, A] become
		// [A, B, #]; Collections.sort is stable, so entries with equal tags keep their original
		// order.
		Collections.sort(datas, new Comparator<FriendListResponseParam>() {

			@Override
			public int compare(FriendListResponseParam o1, FriendListResponseParam o2) {
					if ("#".equals(o1.getIndexTag())) {
						return "#".equals(o2.getIndexTag()) ? 0 : 1;
					}
					if ("#".equals(o2.getIndexTag())) {
						return -1;
					}
					return o1.getIndexTag().compareTo(o2.getIndexTag());
				}
		});
	}
	/**
	 * 获取成员列表的索引
	 */
	public static String getTags(List<FriendListResponseParam> datas) {
		// Collects each distinct tag once, in list order, so a list sorted by sortData yields
		// something like "ABZ#"; the list must not be null.
		StringBuilder tags = new StringBuilder();
		for (int i = 0; i < datas.size(); i++) {
			if (!tags.toString().contains(datas.get(i).getIndexTag())) {
				tags.append(datas.get(i).getIndexTag());
			}
		}
		return tags.toString();
	}


	/**
	 * 判断是否有相机权限
	 */
	public static boolean checkCamera() {
		// Access is tested by opening the camera and writing its parameters back; any exception
		// means false.
		boolean isCanUse = true;


		Camera mCamera = null;
		try {
			mCamera = Camera.open();
			Camera.Parameters mParameters = mCamera.getParameters();
			mCamera.setParameters(mParameters);
		} catch (Exception e) {
			isCanUse = false;
		}

		if (mCamera != null) {
			try {
				// Release is attempted whenever open succeeded, and a failing release does not
				// change the result.
				mCamera.release();
			} catch (Exception e) {
				e.printStackTrace();
				return isCanUse;
			}
		}
		return isCanUse;
	}

	public static boolean checkRecorderPermission() {

		// Probes the microphone with a 44100 Hz, stereo, 16-bit PCM recorder that uses the minimum
		// buffer size.
		int frequency = 44100;
		int channel = AudioFormat.CHANNEL_IN_STEREO;
		int audioEncoding = AudioFormat.ENCODING_PCM_16BIT;
		int buffersize = AudioRecord.getMinBufferSize(frequency, channel, audioEncoding);

		AudioRecord record = null;
		try {
			//開始錄製音頻
			record = new AudioRecord(MediaRecorder.AudioSource.MIC, frequency,
					channel, audioEncoding, buffersize);
			record.startRecording();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}

		// If recording did not start, the microphone was not obtained, so the result is false.
		if (record.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
			record.release();
			return false;
		}
		//根據開始錄音判斷是否有錄音權限
		byte[] bytes = new byte[1024];
		// A read of zero bytes or fewer, or an invalid-operation error, also counts as no access.
		int readCount = record.read(bytes, 0, 1024);

		if (readCount == AudioRecord.ERROR_INVALID_OPERATION || readCount <= 0) {
			record.release();
			return false;
		} else {
			int state = record.getRecordingState();
			if (state == AudioRecord.RECORDSTATE_STOPPED) {
				return true;
			}
			// Stops and releases the recorder before reporting success.
			record.stop();
			record.release();
			return true;
		}

	}
    public static boolean perissionWrite(){
		// The result only tells whether an exception was thrown, because the boolean results of
		// mkdir and createNewFile are not checked.
		String filePath= "/sdcard/evlavik/";
		String fileName="log.txt";
		try {
			File path = new File(filePath);
			if(!path.exists()){
				path.mkdir();
			}
			DMLog.d( "文件夹创建成功...");
			File file = new File(filePath + fileName);
			if(!file.exists()){
				file.createNewFile();
			}
			return true;
		} catch (Exception e) {
			DMLog.d("error:" + e);

		return false;
		}
	}

	/**
	 * 跳转到应用的权限设置页面
	 */
	public static void  gotoPermissionSettings(Context context){
		PermissionSettingPage.start(context, true);
	}
	/**
	 * Returns null when the file is missing or the source is rejected; the retriever is released
	 * in every case.
	 */
	private static Bitmap getVideoThumbnail(String filePath) {
		Bitmap bitmap = null;
		File file = new File(filePath);
		if(!file.exists()){
			return  null;
		}
		Log.i("EvlaVikLog", filePath);
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try {
			retriever.setDataSource(filePath);
			bitmap = retriever.getFrameAtTime();
		} catch(IllegalArgumentException e) {
			e.printStackTrace();
		}finally {
			try{
				retriever.release();
			}catch(Exception e) {
				e.printStackTrace();
			}
		}

		return bitmap;
	}
	/**
	 * 保存图片到本地
	 * @param filepath
	 * @param bitmap
	 */
	public static void saveBitmapFile(String filepath,Bitmap bitmap){
		// Writes the bitmap as JPEG at quality 70, overwriting the target file. The bitmap is
		// recycled afterwards even when writing fails, so callers must not use it again.
		if(bitmap==null){
			Log.d("EvlaVikLog","图片是空的");
			return;
		}
		File file=new File(filepath);//将要保存图片的路径
		try {
			BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
			bitmap.compress(Bitmap.CompressFormat.JPEG, 70, bos);
			bos.flush();
			bos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}finally {
			if(bitmap!=null){
				bitmap.recycle();
			}

		}
	}


	/**
	 * 保存视频缩略图到本地
	 * @param filepath
	 * @param videoPath
	 */
	public static void saveBitmapFile(String filepath,String videoPath){
		// Same as the bitmap overload, but the image is a frame taken from the video; no file is
		// written when no frame can be read.
		Bitmap bitmap =getVideoThumbnail(videoPath);
		if(bitmap==null){
			Log.d("EvlaVikLog","图片是空的");
			return;
		}
		File file=new File(filepath);//将要保存图片的路径
		try {
			BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
			bitmap.compress(Bitmap.CompressFormat.JPEG, 70, bos);
			bos.flush();
			bos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}finally {
			if(bitmap!=null){
				bitmap.recycle();
			}

		}
	}

}
