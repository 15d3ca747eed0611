/*
 * Takes one screenshot through the MediaProjection API and returns it as a Bitmap, optionally also
 * saved as a PNG. The caller starts with startCapture. Without a projection, the callback receives
 * a permission intent, which the caller must launch and feed back to handlePermissionResult. That
 * call creates the projection and a virtual display mirroring the screen into an ImageReader. The
 * first image is converted and reported, then stopCapture releases the display, the reader and the
 * projection, so each capture asks for permission again.
 */
package com.drarotix.jianpuzhizuo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * @ desc 截屏辅助类
 */
public class ScreenCaptureHelper {

	private static final String TAG = "ScreenCaptureHelper";
	/**
	 * Passed to the caller together with the intent, so the caller can recognise the activity
	 * result and forward it to handlePermissionResult.
	 */
	private static final int REQUEST_CODE_SCREEN_CAPTURE = 1001;

	private Activity activity;
	private MediaProjectionManager mediaProjectionManager;
	private MediaProjection mediaProjection;
	private VirtualDisplay virtualDisplay;
	private ImageReader imageReader;
	private ScreenCaptureCallback callback;
	private String savePath;

	// 屏幕尺寸信息
	private int screenWidth;
	private int screenHeight;
	/**
	 * All three are read once in the constructor; a rotation after construction is not picked up.
	 */
	private int screenDensity;

	public ScreenCaptureHelper(Activity activity) {
		this.activity = activity;
		this.mediaProjectionManager =
			(MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
		initDisplayMetrics();
	}

	/**
	 * 初始化屏幕参数
	 */
	private void initDisplayMetrics() {
		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
		windowManager.getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		screenDensity = metrics.densityDpi;
	}

	/**
	 * 开始截屏
	 */
	public void startCapture(ScreenCaptureCallback callback) {
		startCapture(callback, null);
	}

	/**
	 * 开始截屏并保存到文件
	 */
	public void startCapture(ScreenCaptureCallback callback, String savePath) {
		this.callback = callback;
		this.savePath = savePath;

		// captureImage always ends with stopCapture, so a live projection exists here only if
		// startCapture is called again before the first frame has been processed.
		if (mediaProjection == null) {
			// 需要获取权限
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				callback.onPermissionRequired(
					mediaProjectionManager.createScreenCaptureIntent(),
					REQUEST_CODE_SCREEN_CAPTURE
											 );
			} else {
				callback.onCaptureFailed("\u7cfb\u7edf\u7248\u672c\u4e0d\u652f\u6301\u5c4f\u5e55\u622a\u56fe\u529f\u80fd");
			}
		} else {
			// 已经有权限，直接开始截屏
			startVirtualDisplay();
		}
	}

	/**
	 * 处理权限请求结果
	 */
	public void handlePermissionResult(int resultCode, Intent data) {
		// A cancelled permission dialog arrives as a non-OK result, and no projection is created.
		if (resultCode != Activity.RESULT_OK) {
			callback.onCaptureFailed("\u7528\u6237\u62d2\u7edd\u4e86\u5c4f\u5e55\u622a\u56fe\u6743\u9650");
			return;
		}

		mediaProjection = mediaProjectionManager.getMediaProjection(resultCode, data);
		// If the system stops the projection, the onStop callback releases the display and the
		// reader as well.
		mediaProjection.registerCallback(new MediaProjectionCallback(), new Handler(Looper.getMainLooper()));
		startVirtualDisplay();
	}

	/**
	 * 启动虚拟显示
	 */
	private void startVirtualDisplay() {
		// The reader buffers at most two images; captureImage uses acquireLatestImage, which skips
		// older frames.
		imageReader = ImageReader.newInstance(screenWidth, screenHeight, PixelFormat.RGBA_8888, 2);

		virtualDisplay = mediaProjection.createVirtualDisplay(
			"ScreenCapture",
			screenWidth, screenHeight, screenDensity,
			DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
			imageReader.getSurface(), null, null
															 );

		// The listener runs on the main looper; since captureImage stops everything in its finally
		// block, only the first delivered frame is processed.
		imageReader.setOnImageAvailableListener(this::captureImage, new Handler(Looper.getMainLooper()));
	}

	/**
	 * 捕获图像
	 */
	private void captureImage(ImageReader reader) {
		Image image = null;
		try {
			image = reader.acquireLatestImage();
			if (image != null) {
				Image.Plane[] planes = image.getPlanes();
				ByteBuffer buffer = planes[0].getBuffer();
				int pixelStride = planes[0].getPixelStride();
				int rowStride = planes[0].getRowStride();
				// Rows can be wider than the image. Example: width 1080, pixelStride 4 and
				// rowStride 4352 give 4352 - 4320 = 32 bytes of padding. The bitmap is then made
				// 1080 + 8 = 1088 pixels wide to match the buffer and cropped back to 1080.
				int rowPadding = rowStride - pixelStride * screenWidth;

				// 创建Bitmap
				Bitmap bitmap = Bitmap.createBitmap(
					screenWidth + rowPadding / pixelStride,
					screenHeight,
					Bitmap.Config.ARGB_8888
												   );
				// ARGB_8888 also uses 4 bytes per pixel, matching the reader's pixel stride, so
				// the padded buffer fills the bitmap exactly.
				bitmap.copyPixelsFromBuffer(buffer);

				// 裁剪到实际屏幕大小
				Bitmap croppedBitmap = Bitmap.createBitmap(bitmap, 0, 0, screenWidth, screenHeight);

				// 保存文件（如果指定了保存路径）
				String savedPath = null;
				if (savePath != null) {
					// If saving fails, savedPath stays null but the capture is still reported as a
					// success with the bitmap.
					savedPath = saveBitmap(croppedBitmap, savePath);
				}

				// 回调结果
				if (callback != null) {
					callback.onCaptureSuccess(croppedBitmap, savedPath);
				}
			}
		} catch (Exception e) {
			Log.e(TAG, "\u5c4f\u5e55\u622a\u56fe\u5931\u8d25: " + e.getMessage());
			if (callback != null) {
				callback.onCaptureFailed("\u622a\u56fe\u8fc7\u7a0b\u4e2d\u53d1\u751f\u9519\u8bef: " + e.getMessage());
			}
		} finally {
			if (image != null) {
				image.close();
			}
			// Runs after every frame, successful or not, so at most one image is captured per
			// permission grant.
			stopCapture();
		}
	}

	/**
	 * 保存Bitmap到文件
	 */
	private String saveBitmap(Bitmap bitmap, String filePath) {
		File file = new File(filePath);
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			// PNG is lossless and ignores the quality value; an existing file is overwritten, and
			// a missing parent directory makes the stream constructor throw, which returns null.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.flush();
			return file.getAbsolutePath();
		} catch (IOException e) {
			Log.e(TAG, "\u4fdd\u5b58\u622a\u56fe\u5931\u8d25: " + e.getMessage());
			return null;
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 停止截屏
	 */
	public void stopCapture() {
		// Each resource is set to null after release, so a repeated call, such as the one from
		// onStop after mediaProjection.stop(), skips work already done.
		if (virtualDisplay != null) {
			virtualDisplay.release();
			virtualDisplay = null;
		}
		if (imageReader != null) {
			// The listener is removed before closing, so no further frame reaches captureImage.
			imageReader.setOnImageAvailableListener(null, null);
			imageReader.close();
			imageReader = null;
		}
		if (mediaProjection != null) {
			mediaProjection.stop();
			mediaProjection = null;
		}
	}

	/**
	 * MediaProjection回调
	 */
	private class MediaProjectionCallback extends MediaProjection.Callback {
		@Override
		public void onStop() {
			Log.d(TAG, "MediaProjection stopped");
			stopCapture();
		}
	}

	/**
	 * 截屏回调接口
	 */
	public interface ScreenCaptureCallback {
		/**
		 * Called instead of capturing when no projection exists; the caller should launch the
		 * intent for a result using requestCode.
		 */
		void onPermissionRequired(Intent intent, int requestCode);

		/**
		 * savedPath is null when no save path was given or when saving failed.
		 */
		void onCaptureSuccess(Bitmap bitmap, String savedPath);

		void onCaptureFailed(String error);
	}
}
