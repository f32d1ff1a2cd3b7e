/*
 * Checks the server for a newer app version by comparing BuildConfig.VERSION_CODE with the first
 * entry's version_no. If the APK is already in the app's external downloads folder, its MD5 is
 * checked against version_hash; otherwise a forced or optional update dialog is shown. Confirming
 * the dialog enqueues a DownloadManager request and shows a progress dialog, which a
 * ContentObserver keeps updated. A completion receiver registered in onCreat then verifies the
 * file again. updateAppInfo, reference and mustUpdate are shared across these steps, and onDestroy
 * unregisters both listeners.
 */
package com.fenrovo.app.modules.other.presenter;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.fenrovo.app.BuildConfig;
import com.fenrovo.app.R;
import com.fenrovo.app.bean.CountOrderWaitBean;
import com.fenrovo.app.bean.UpdateAppInfo;
import com.fenrovo.app.bean.User;
import com.fenrovo.app.common.base.BasePresenterImpl;
import com.fenrovo.app.common.base.RequestCallback1;
import com.fenrovo.app.common.base.RequestCallback2;
import com.fenrovo.app.common.base.ResponseBase;
import com.fenrovo.app.common.base.ResponseBaseList;
import com.fenrovo.app.common.utils.IntentUtils;
import com.fenrovo.app.common.utils.Utils;
import com.fenrovo.app.modules.home.view.IMainActivityView;
import com.fenrovo.app.modules.home.view.IUpdateView;
import com.fenrovo.app.modules.order.model.OrderModelIpml;
import com.fenrovo.app.modules.other.model.AppModelImpl;
import com.fenrovo.app.modules.other.model.IAppModel;
import com.socks.library.KLog;

import java.io.File;

import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 检查更新
 */
public class UpdaeAppPresenterImpl extends BasePresenterImpl<IUpdateView,Response<File>>  implements UpdateAppPresenter{
	/**
	 * The APK name is the version name plus this suffix, so version "2.1" becomes "2.1_dora.apk".
	 * checkUpdate, down and the receiver each build the same name and must stay in step.
	 */
	private final String FILE_LAST = "_dora.apk";
	private DownLoadCompleteReceiver receiver;
	/**
	 * Holds the entry from the last successful check. The dialogs, down, the hash check and the
	 * receiver all read it, so it is null until a check succeeds.
	 */
	UpdateAppInfo updateAppInfo;
	IAppModel appModel = new AppModelImpl();
	private ProgressDialog progressDialog;
	public static final Uri CONTENT_URI = Uri.parse("content://downloads/my_downloads");
	private DownloadChangeObserver downloadObserver;
	/**
	 * Download id returned by enqueue. The completion broadcast is matched against it, and the
	 * progress observer uses it as its query filter.
	 */
	private long reference;
	/**
	 * Copied from version_status. After verification it decides between installing directly and
	 * handing the file to the view, and it picks which dialog reappears after a hash mismatch.
	 */
	private boolean mustUpdate = false;

	public UpdaeAppPresenterImpl(IMainActivityView view) {
		super(view);
		//获取订单等待消息
		if (User.isLogin()) {
			OrderModelIpml orderModel = new OrderModelIpml();
			// Only a logged-in user triggers the wait-order count request. The override just calls
			// super, so the callback bound to the view handles the result.
			orderModel.count(new RequestCallback2<ResponseBase<CountOrderWaitBean>>(mView) {
				@Override
				public void requestSuccess(ResponseBase<CountOrderWaitBean> data) {
					super.requestSuccess(data);
				}
			});
		}

	}
	@Override
	public void onCreat() {
		super.onCreat();
		//注册下载广播
		IntentFilter intentFilter =new IntentFilter();
		intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
		receiver = new DownLoadCompleteReceiver();
		// Registered on the view's context so downloads completed while the presenter lives are
		// caught; onDestroy unregisters it.
		mView.getContext().registerReceiver(receiver, intentFilter);
	}

	@Override
	public void onDestroy() {
		// The receiver is only created in onCreat, so this check skips unregistering one that was
		// never registered.
		if (mView!=null && receiver!=null){
			mView.getContext().unregisterReceiver(receiver);
		}
		// The observer exists only after down has run.
		if (downloadObserver!=null){
			mView.getContext().getContentResolver().unregisterContentObserver(downloadObserver);
		}
		super.onDestroy();
	}

	@Override
	public void update(boolean check) {
		checkUpdate(check);
	}

	/**
	 * 检查更新
	 * @param checkDilog
	 */
	private void checkUpdate(final boolean checkDilog) {
		appModel.checkAppVersion(new RequestCallback1<ResponseBaseList<UpdateAppInfo>>() {
			@Override
			public void requestSuccess(ResponseBaseList<UpdateAppInfo> data) {
				// Only the first list entry is used. A failed, null or empty response changes no
				// state and shows no dialog.
				if (data.isSuccess() && data.getDatas()!=null &&data.getDatas().size()>0){
					updateAppInfo = data.getDatas().get(0);
					// For example, VERSION_CODE 5 against version_no 6 continues; an equal or
					// lower server number does nothing.
					if (BuildConfig.VERSION_CODE < updateAppInfo.getVersion_no() ){
						//有新版本,
						File file = new File(mView.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),updateAppInfo.getVersion_name()+FILE_LAST);

						//直接检查hashid是否匹配
						if (file.exists()){
							// mustUpdate is set before verification because checkInstallFile's
							// result handling reads it.
							mustUpdate = updateAppInfo.getVersion_status();
							//检查下载本地文件是否完整的
							checkInstallFile(file);
						}else {
							//强制更新与常规更新
							if (updateAppInfo.getVersion_status()){
								mustUpdate = true;
								mustUpdate();
							}else{
								mustUpdate = false;
								nonalShow();
							}
						}
					}
				}
			}
		});
	}

	/**
	 * 强制更新
	 */
	private void mustUpdate(){
		SweetAlertDialog dialog = new SweetAlertDialog(mView.getContext(), SweetAlertDialog.WARNING_TYPE);
		dialog.setTitleText("必须更新App");
		dialog.setContentText("必须更新才能正常使用\n更新内容："+updateAppInfo.getVersion_desc());
		dialog.setConfirmText("更新安装");
		dialog.setCancelText("退出应用");
		// The cancel button and the back key both finish the activity, and outside touches are
		// disabled. The user therefore cannot keep using the app without updating.
		dialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
			@Override
			public void onClick(SweetAlertDialog sweetAlertDialog) {
				mView.getContext().finish();
			}
		});
		dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
			@Override
			public void onClick(SweetAlertDialog sweetAlertDialog) {
				try {
					// down runs before dismiss, so if it throws, the exception is printed and the
					// dialog stays open.
					down(updateAppInfo,true);
					sweetAlertDialog.dismiss();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
				// Acting only on the release of the back key finishes the activity once per press.
				// Returning true consumes the event.
				if (keyEvent.getAction()==KeyEvent.ACTION_UP && keyCode==KeyEvent.KEYCODE_BACK){
					mView.getContext().finish();
					return true;
				}
				return false;
			}
		});
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * 常规更新提示
	 */
	private void nonalShow(){
		SweetAlertDialog dialog = new SweetAlertDialog(mView.getContext(), SweetAlertDialog.NORMAL_TYPE);
		dialog.setTitleText("更新提示");
		dialog.setContentText("有新的版本更新,是否立即体验?"+"\n更新内容："+updateAppInfo.getVersion_desc());
		dialog.setConfirmText("更新");
		dialog.setCancelText("下次再说");
		dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
			@Override
			public void onClick(SweetAlertDialog sweetAlertDialog) {
				try {
					down(updateAppInfo,true);
					sweetAlertDialog.dismiss();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		// Unlike the forced dialog, this one can be dismissed by touching outside it, and the
		// cancel button gets no listener here.
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();//显示提示更新
	}

	@Override
	public void requestSuccess(Response<File> data) {

	}

	/**
	 * 下载app
	 * @param appBean
	 */
	private void down(UpdateAppInfo appBean,boolean show){
		// version_path is the download URL. The system notification stays visible, and downloading
		// while roaming is disallowed.
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(appBean.getVersion_path()));
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
		request.setTitle("朵拉App"+appBean.getVersion_name()+"版更新");
		request.setDescription("正在下载...");
		request.setAllowedOverRoaming(false);
		// Same destination name that checkUpdate and the receiver look for.
		File file = new File(mView.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),appBean.getVersion_name()+FILE_LAST);
		request.setDestinationUri(Uri.fromFile(file));
		DownloadManager downloadManager = (DownloadManager) mView.getContext()
				.getSystemService(Context.DOWNLOAD_SERVICE);
		// Storing the id means only this download's rows and broadcast are acted on; calling down
		// again replaces it.
		reference = downloadManager.enqueue(request);
		progressDialog = new ProgressDialog(mView.getContext());
		progressDialog.setMessage("更新下载中,请稍等..");
		progressDialog.setIcon(R.drawable.ic_launcher);
		progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
				// Back during the download finishes the activity instead of closing the progress
				// dialog.
				if (keyEvent.getAction()==KeyEvent.ACTION_UP && keyCode==KeyEvent.KEYCODE_BACK){
					mView.getContext().finish();
					return true;
				}
				return false;
			}
		});
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		//注册监听下载进度
		downloadObserver = new DownloadChangeObserver(null);
		// notifyForDescendants is true, so a change to any row under the downloads URI triggers a
		// progress query.
		mView.getContext().getContentResolver().registerContentObserver(CONTENT_URI, true,
				downloadObserver);
	}

	/**
	 * 校验下载文件并安装app
	 */
	private void checkInstallFile(final File file){
		// The MD5 is computed on the io scheduler and the result is delivered on the main thread.
		// Any exception during hashing yields false.
		Observable.just(file).subscribeOn(Schedulers.io()).map(new Func1<File, Boolean>() {
			@Override
			public Boolean call(File file) {
				try {
					String lagetstID = Utils.getMD5Checksum(file.getAbsolutePath());
					// The local hash is upper-cased before the case-sensitive equals, so a match
					// requires version_hash in uppercase hex.
					lagetstID = lagetstID.toUpperCase();
					return lagetstID.equals(updateAppInfo.getVersion_hash());
				} catch (Exception e) {
					e.printStackTrace();
				}
				return false;
			}
		}).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<Boolean>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						e.printStackTrace();
					}

					@Override
					public void onNext(Boolean aBoolean) {
						if (aBoolean){
							if (mustUpdate){
								IntentUtils.intallApk(mView.getContext(),file);
							}else {
								mView.update(true,file);
							}
						}else {
							// On a mismatch, the bad file is deleted and the dialog for the
							// current mode is shown again so a fresh download can start.
							file.delete();
							if (mustUpdate){
								mustUpdate();
							}else {
								nonalShow();
							}
						}
					}
				});
	}

	/**
	 * Converts the tracked download's byte counts into a percentage for the progress dialog.
	 */
	class DownloadChangeObserver extends ContentObserver {

		public DownloadChangeObserver(Handler handler) {
			super(handler);
		}

		@Override
		public void onChange(boolean selfChange) {
			DownloadManager.Query query = new DownloadManager.Query();
			query.setFilterById(reference);
			DownloadManager dManager = (DownloadManager) mView.getContext().getSystemService(Context.DOWNLOAD_SERVICE);
			Cursor cursor = dManager.query(query);
			if(cursor!=null && cursor.moveToFirst()){
				int totalIndex = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
				int currentIndex = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
				int total = cursor.getInt(totalIndex);
				int currentCount = cursor.getInt(currentIndex);
				// For example, 2,500,000 of 10,000,000 bytes gives 0.25, which rounds to 25. The
				// dialog closes once the value reaches 100.
				float percent = ((float)currentCount)/((float)total);
				int progress = Math.round(percent*100);
				KLog.e("progress:"+progress+"--count:"+currentIndex);
				progressDialog.setProgress(progress);
				if (progress==100){
					progressDialog.dismiss();
				}
			}
			// The cursor is closed whether or not a row was found.
			if (cursor!=null){
				cursor.close();
			}
		}
	}

	private class DownLoadCompleteReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			KLog.e(intent.getAction());
			if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)){
				// -1 is the fallback when the broadcast carries no download id.
				long reference = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID,-1);
				// Completions of other downloads are ignored. A matching file goes through
				// checkInstallFile, so mustUpdate from the last check chooses between install and
				// view.
				if (reference ==UpdaeAppPresenterImpl.this.reference) {
					File file = new File(mView.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), updateAppInfo.getVersion_name() + FILE_LAST);
					if (file.exists()){
						checkInstallFile(file);
					}
				}
			}else if (intent.getAction().equals(DownloadManager.ACTION_NOTIFICATION_CLICKED)){
			}
		}
	}
}
