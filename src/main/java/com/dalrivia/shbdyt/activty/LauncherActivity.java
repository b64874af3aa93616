/*
 * Sets up a full-screen launch screen that fetches a remote config, writes ad switches and ad
 * limits into static AppConfig fields, then either shows a splash ad or moves straight to
 * MainActivity. Control runs from initView to loadRemoteConfig or loadAdConfig, then
 * proceedAfterConfig, then after one second initAdSdk and loadSplashAd, and every failure, skip,
 * timeout or closed-ad path ends in goToMain. Both config loaders share retryCount, so whichever
 * one runs makes at most three requests before carrying on. AppConfig.adClosed is written by the
 * loaders, by proceedAfterConfig and by the SDK failure callback, and read by initAdSdk and the
 * splash callback, so the order of these steps decides whether an ad appears.
 */
package com.dalrivia.shbdyt.activty;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.dalrivia.shbdyt.MainActivity;
import com.dalrivia.shbdyt.R;
import com.dalrivia.shbdyt.base.BaseActivity;
import com.dalrivia.shbdyt.common.AdSdkManager;
import com.dalrivia.shbdyt.common.AppConfig;
import com.dalrivia.shbdyt.common.ScreenUtils;
import com.dalrivia.shbdyt.entity.AdConfigModel;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

import io.reactivex.rxjava3.observers.DisposableObserver;
import net.http.param.HttpRequest;

public class LauncherActivity extends BaseActivity {

	@BindView(R.id.splash_container)
	FrameLayout mSplashContainer;

	/**
	 * When true, loadSplashAd asks for a splash four fifths of the screen height instead of the
	 * full height.
	 */
	private boolean shrinkSplash = false;
	/**
	 * Counts config requests across retries; it starts at 1 and onError retries until it passes 2,
	 * so three requests are made in all.
	 */
	private int retryCount = 1;

	/**
	 * Opens the main screen and closes the launcher, with no exit animation because of the
	 * overridden finish; several callbacks can lead here.
	 */
	private void goToMain() {
		startActivity(new Intent(context, MainActivity.class));
		finish();
	}

	/**
	 * Posts the key from AppConfig.getConfigKey() and handles the reply on the main thread, bound
	 * to this activity's lifecycle through RxLife, before proceedAfterConfig runs.
	 */
	private void loadAdConfig() {
		HttpRequest request = HttpRequest.postForm("api/queryConfigByKey");
		request.add("key", AppConfig.getConfigKey());
		request.asClass(AdConfigModel.class).to(RxLife.toMain(this))
                .subscribe(new DisposableObserver<AdConfigModel>() {
					@Override
					public void onComplete() {
					}

					@Override
					public void onNext(AdConfigModel adConfigModel) {
						// A non-200 code or a missing obj map leaves only the closeAd flag to
						// decide, with 1 meaning ads are closed.
						if (adConfigModel.getCode() == 200) {
							Map<String, String> obj = adConfigModel.getObj();
							if (obj != null) {
								String status = obj.get("status");
								// Status "0" together with a channel entry of "1.3" closes ads
								// outright; otherwise closeAd of -1 defers to the channel entry,
								// huawei and vivo builds follow closeAd == 1, and other channels
								// use the channel entry again.
								if ("0".equals(status) && "1.3".equalsIgnoreCase(obj.get(getString(R.string.channel)))) {
									AppConfig.adClosed = true;
								} else {
									String vendor = getString(R.string.channel);
									AppConfig.adClosed = adConfigModel.getCloseAd() == -1 ? "1.3".equalsIgnoreCase(obj.get(getString(R.string.channel)))
											: ("huawei".equals(vendor) || "vivo".equals(vendor)) ? adConfigModel.getCloseAd() == 1
											: "1.3".equalsIgnoreCase(obj.get(getString(R.string.channel)));
								}
								// Limits follow the vacation level: status "0" forces level 0,
								// giving 10 and 8, level 2 gives 1 and 1, and level 1 gives 3 and
								// 3; any other level keeps the earlier limits.
								AppConfig.vacation = adConfigModel.getVacation();
								if ("0".equals(status)) {
									AppConfig.vacation = 0;
									AppConfig.primaryAdLimit = 10;
									AppConfig.secondaryAdLimit = 8;
								} else if (AppConfig.vacation == 0) {
									AppConfig.primaryAdLimit = 10;
									AppConfig.secondaryAdLimit = 8;

								} else if (AppConfig.vacation == 2) {
									AppConfig.primaryAdLimit = 1;
									AppConfig.secondaryAdLimit = 1;
								} else if (AppConfig.vacation == 1) {
									AppConfig.primaryAdLimit = 3;
									AppConfig.secondaryAdLimit = 3;
								}
								// Non-empty "meizu" and "baidu" entries override the primary and
								// secondary limits; an unparsable value is logged and the
								// level-based limit stays. Example: "meizu" = "5" at vacation 2
								// ends with primary 5 and secondary 1.
								String baseCount = obj.get("meizu");
								if (!TextUtils.isEmpty(baseCount)) {
									try {
										AppConfig.primaryAdLimit = Integer.parseInt(baseCount);
									} catch (NumberFormatException e) {
										e.printStackTrace();
									}
								}
								baseCount = obj.get("baidu");
								if (!TextUtils.isEmpty(baseCount)) {
									try {
										AppConfig.secondaryAdLimit = Integer.parseInt(baseCount);
									} catch (NumberFormatException e) {
										e.printStackTrace();
									}
								}
							} else {
								AppConfig.adClosed = adConfigModel.getCloseAd() == 1;
							}
						} else {
							AppConfig.adClosed = adConfigModel.getCloseAd() == 1;
						}
						proceedAfterConfig();
					}

					@Override
					public void onError(Throwable e) {
						// After the third failed request the flow goes on with whatever AppConfig
						// already holds.
						if (retryCount > 2) {
							proceedAfterConfig();
						} else {
							retryCount++;
							loadAdConfig();
						}
					}
				});
	}


	/**
	 * Starts Umeng analytics with the build's channel string and automatic page tracking; it is
	 * only reached when ads are not closed.
	 */
	private void initStatistics() {
		UMConfigure.init(this, AppConfig.umengAppKey, getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
		MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
	}

	/**
	 * Runs the ad path only when ads are enabled, reusing an SDK that is already initialised; if
	 * initialisation fails, ads are marked closed before leaving.
	 */
	private void initAdSdk() {
		if (!AppConfig.adClosed) {
			initStatistics();
			Log.i("广告TAG", "开始初始化");
			if (TTAdSdk.isInitSuccess()) {
				Log.i("广告TAG", "初始化成功1");
				loadSplashAd();
			} else {
				AdSdkManager.init(new TTAdSdk.InitCallback() {
					@Override
					public void fail(int code, String msg) {
						Log.i("广告TAG", "初始化失败");
						AppConfig.adClosed = true;
						goToMain();
					}

					@Override
					public void success() {
						Log.i("广告TAG", "初始化成功");
						loadSplashAd();
					}
				});
			}
		} else {
			goToMain();
		}
	}

	private TTAdNative adNative;

	/**
	 * Requests one splash ad sized to the screen, in dp for express views and px for images, with
	 * a 3000 ms timeout; an error or timeout leads to the main screen. Example: a 1920 px tall
	 * screen with shrinkSplash set asks for images 1536 px tall.
	 */
	private void loadSplashAd() {
		float expressViewWidth = ScreenUtils.getScreenWidthDp(this);
		int imageAcceptedWidth = ScreenUtils.getScreenWidth(this);
		int imageAcceptedHeight = ScreenUtils.getScreenHeight(this);
		float expressViewHeight = ScreenUtils.pxToDp(this, imageAcceptedHeight);
		if (shrinkSplash) {
			expressViewHeight = expressViewHeight * 4 / 5.f;
			imageAcceptedHeight = (int) (imageAcceptedHeight * 4 / 5f);
		}
		adNative = AdSdkManager.get().createAdNative(this);
		AdSlot adSlot = new AdSlot.Builder()
				.setCodeId(AppConfig.getSplashCodeId())
				.setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
				.setImageAcceptedSize(imageAcceptedWidth, imageAcceptedHeight)
				.setDownloadType(AppConfig.vacation == 0 ? 1 : 0)
				.build();
		adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
			@Override
			public void onError(int code, String message) {
				Log.d("广告TAG", String.valueOf(message));
				goToMain();
			}

			@Override
			public void onSplashAdLoad(TTSplashAd ad) {
				Log.d("广告TAG", "开屏广告请求成功");
				// A null ad has no view and no callbacks to wait for, so go straight on.
				if (ad == null) {
					goToMain();
					return;
				}
				View view = ad.getSplashView();
				// The view is attached only if it exists, the container was bound and the activity
				// is not finishing; otherwise the launcher moves on at once.
				if (view != null && mSplashContainer != null && !LauncherActivity.this.isFinishing()) {
					mSplashContainer.removeAllViews();
					mSplashContainer.addView(view);
					mSplashContainer.setVisibility(View.VISIBLE);
					// With ads closed the view is still shown, but neither it nor the container
					// accepts clicks.
					if (AppConfig.adClosed) {
						mSplashContainer.setClickable(false);
						mSplashContainer.setEnabled(false);
						view.setClickable(false);
						view.setEnabled(false);
					}
				} else {
					goToMain();
				}
				// A skip or the end of the countdown leads to the main screen; clicks and shows
				// are only logged.
				ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
					@Override
					public void onAdClicked(View view, int type) {
						Log.d("广告TAG", "onAdClicked");
					}

					@Override
					public void onAdShow(View view, int type) {
						Log.d("广告TAG", "onAdShow");
					}

					@Override
					public void onAdSkip() {
						Log.d("广告TAG", "onAdSkip");
						goToMain();
					}

					@Override
					public void onAdTimeOver() {
						Log.d("广告TAG", "onAdTimeOver");
						goToMain();
					}
				});
				// 4: download-type ad
				if (ad.getInteractionType() == 4) {
					// The listener only notes the first active download in downloadStarted; the
					// other download events do nothing.
					ad.setDownloadListener(new TTAppDownloadListener() {

						boolean downloadStarted = false;

						@Override
						public void onIdle() {
						}

						@Override
						public void onDownloadActive(long totalBytes, long currBytes, String s, String s1) {
							if (!downloadStarted) {
								downloadStarted = true;
							}
						}

						@Override
						public void onDownloadPaused(long totalBytes, long currBytes, String s, String s1) {
						}

						@Override
						public void onDownloadFailed(long l, long l1, String s, String s1) {
						}

						@Override
						public void onDownloadFinished(long l, String s, String s1) {
						}

						@Override
						public void onInstalled(String s, String s1) {
						}
					});
				}
			}

			@Override
			public void onTimeout() {
				goToMain();
			}
		}, 3000);
	}

	/**
	 * Uses the same request and rules as loadAdConfig, but with a fixed key, and it also stores
	 * the app name and the per-vendor config strings; adClosed here ignores status "0", and
	 * vacation level 1 gives limits 4 and 3.
	 */
	private void loadRemoteConfig() {
		HttpRequest request = HttpRequest.postForm("api/queryConfigByKey");
		request.add("key", "com.dalrivia.shbdyt");
		request.asClass(AdConfigModel.class).to(RxLife.toMain(this))
				.subscribe(new DisposableObserver<AdConfigModel>() {
					@Override
					public void onComplete() {
					}

					@Override
					public void onNext(AdConfigModel adConfigModel) {
						if (adConfigModel.getCode() == 200) {
							Map<String, String> obj = adConfigModel.getObj();
							if (obj != null) {
								AppConfig.setAppName(obj.get("appName"));
								AppConfig.setHuaweiConfig(obj.get("huawei"));
								AppConfig.setVivoConfig(obj.get("vivo"));
								AppConfig.setXiaomiConfig(obj.get("xiaomi"));
								AppConfig.setOppoConfig(obj.get("oppo"));
								AppConfig.setThreeConfig(obj.get("three"));
								String vendor = getString(R.string.channel);
								AppConfig.adClosed = adConfigModel.getCloseAd() == -1 ? "1.3".equalsIgnoreCase(obj.get(getString(R.string.channel)))
										: ("huawei".equals(vendor) || "vivo".equals(vendor)) ? adConfigModel.getCloseAd() == 1
										: "1.3".equalsIgnoreCase(obj.get(getString(R.string.channel)));
								AppConfig.vacation = adConfigModel.getVacation();
								if ("0".equals(obj.get("status"))) {
									AppConfig.vacation = 0;
									AppConfig.primaryAdLimit = 10;
									AppConfig.secondaryAdLimit = 8;
								} else if (AppConfig.vacation == 0) {
									AppConfig.primaryAdLimit = 10;
									AppConfig.secondaryAdLimit = 8;

								} else if (AppConfig.vacation == 2) {
									AppConfig.primaryAdLimit = 1;
									AppConfig.secondaryAdLimit = 1;
								} else if (AppConfig.vacation == 1) {
									AppConfig.primaryAdLimit = 4;
									AppConfig.secondaryAdLimit = 3;
								}
								String baseCount = obj.get("meizu");
								if (!TextUtils.isEmpty(baseCount)) {
									try {
										AppConfig.primaryAdLimit = Integer.parseInt(baseCount);
									} catch (NumberFormatException e) {
										e.printStackTrace();
									}
								}
								baseCount = obj.get("baidu");
								if (!TextUtils.isEmpty(baseCount)) {
									try {
										AppConfig.secondaryAdLimit = Integer.parseInt(baseCount);
									} catch (NumberFormatException e) {
										e.printStackTrace();
									}
								}
							} else {
								AppConfig.adClosed = adConfigModel.getCloseAd() == 1;
							}
						} else {
							AppConfig.adClosed = adConfigModel.getCloseAd() == 1;
						}
						proceedAfterConfig();
					}

					@Override
					public void onError(Throwable e) {
						if (retryCount > 2) {
							proceedAfterConfig();
						} else {
							retryCount++;
							loadRemoteConfig();
						}
					}
				});
	}

	/**
	 * Without a splash code id there is nothing to request, so ads are marked closed and initAdSdk
	 * goes straight to the main screen.
	 */
	private void proceedAfterConfig() {
		if (TextUtils.isEmpty(AppConfig.getSplashCodeId())) {
			AppConfig.adClosed = true;
		}
		// One-second delay before the ad step, which is skipped once the launcher is finishing.
		new Handler().postDelayed(() -> {
			if (!isFinishing()) {
				initAdSdk();
			}
		},
				1000);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_launcher;
	}

	@Override
	protected void initView() {
		// When the system only brought an existing task to the front, this extra launcher closes
		// without fetching config or showing an ad.
		if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
			finish();
			return;
		}
		// The ad counters restart at zero on each launch that gets this far.
		AppConfig.primaryAdCount = 0;
		AppConfig.secondaryAdCount = 0;
		// A config key of "1" or an empty splash code id selects the fixed-key loader, which also
		// fills the vendor configs; otherwise loadAdConfig runs.
		if ("1".equals(AppConfig.getConfigKey()) || TextUtils.isEmpty(AppConfig.getSplashCodeId())) {
			loadRemoteConfig();
		} else {
			loadAdConfig();
		}
	}

	@Override
	public void finish() {
		super.finish();
		// Passing 0, 0 removes the closing transition, so the switch to MainActivity shows no
		// animation.
		overridePendingTransition(0, 0);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A window feature has to be requested before any content is added, so both window
		// settings come before super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = getWindow();
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);

	}

	@Override
	protected void onDestroy() {
		// Detaches the splash view so the container holds no ad view once the activity is
		// destroyed.
		if (mSplashContainer != null) {
			mSplashContainer.removeAllViews();
		}
		super.onDestroy();
	}
}
