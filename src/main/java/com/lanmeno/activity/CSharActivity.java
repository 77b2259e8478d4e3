/*
 * Shares the text and optional image passed in the intent to Sina or Tencent Weibo, chosen by the
 * from_sina extra. A click on the OK button checks the text, then either posts through SinaWeibo
 * with a stored Sina token, or, for Tencent, checks the stored ACCESS_TOKEN and either posts
 * through WeiboAPI or starts SSO authorization. Sina results arrive through the RequestListener
 * callbacks and Tencent results through onResult. Separately, onResume finishes a token-and-secret
 * exchange when the static ISGETTOKEN or TENGXU flag is set, and stores the pair in
 * SharedPreferencesUtil under the logged-in user id.
 */
package com.lanmeno.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalreren.R;
import com.lanmeno.controller.Constant;
import com.lanmeno.utils.SharedPreferencesUtil;
import com.lanmeno.weibo.GetToken;
import com.lanmeno.weibo.OAuthClient;
import com.lanmeno.weibo.sina.AccessTokenKeeper;
import com.lanmeno.weibo.sina.AuthDialogListener;
import com.lanmeno.weibo.sina.SinaWeibo;
import com.lanmeno.widget.CustomerToast;
import com.tencent.weibo.beans.OAuth;
import com.tencent.weibo.sdk.android.api.WeiboAPI;
import com.tencent.weibo.sdk.android.api.util.Util;
import com.tencent.weibo.sdk.android.component.Authorize;
import com.tencent.weibo.sdk.android.component.sso.AuthHelper;
import com.tencent.weibo.sdk.android.component.sso.OnAuthListener;
import com.tencent.weibo.sdk.android.component.sso.WeiboToken;
import com.tencent.weibo.sdk.android.model.AccountModel;
import com.tencent.weibo.sdk.android.model.ModelResult;
import com.tencent.weibo.sdk.android.network.HttpCallback;
import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.RequestListener;

import java.io.File;
import java.io.IOException;

/**
 * 微博分享
 */
public class CSharActivity extends BaseActivity implements View.OnClickListener,RequestListener,HttpCallback{
	private static final String CONSUMER_KEY = "YOUR_SINA_APP_KEY";
	private static final String REDIRECT_URL = "http://baidu.com";
	private String TAG = "CSharActivity";
	private Button btnShareOk;
	
	private EditText etShareContent;
	/**
	 * Path of the image to share, from the IMAGE_DATA extra; when it is empty, both Sina and
	 * Tencent posts are text only.
	 */
	private String filePath;
	private ImageView shareIV;
	//是否是新浪分享
	private boolean isSinaShare;
	private SharedPreferencesUtil util;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_share);
		init();
	}

	private void init(){
		((TextView)findViewById(R.id.layout_top_title_id)).setText("微博分享");
		Button backBtn = (Button)findViewById(R.id.share_cancel_id);
		backBtn.setOnClickListener(this);
		btnShareOk = (Button)findViewById(R.id.share_ok_id);
		btnShareOk.setOnClickListener(this);
		etShareContent = (EditText)findViewById(R.id.share_content_id);
		shareIV = (ImageView) findViewById(R.id.share_image);
		
		util = SharedPreferencesUtil.getInstance(this);
		// A missing extra defaults to false, so the Tencent path is taken unless the caller sets
		// from_sina.
		isSinaShare = getIntent().getBooleanExtra("from_sina", false);
		
		String shareContent =  getIntent().getStringExtra("share_content");
		if(!TextUtils.isEmpty(shareContent)){
			etShareContent.setText(shareContent);
		}
		filePath = getIntent().getStringExtra("IMAGE_DATA");
		if(!TextUtils.isEmpty(filePath)){
			// The image view is made visible whenever a path is given, even if decoding yields
			// null and the view stays blank.
			shareIV.setVisibility(View.VISIBLE);
			Bitmap bmp = getBmpByPath(filePath);
			if(bmp != null)
				shareIV.setImageBitmap(bmp);
		}
	}
	
	/**
	 * Returns null for a missing file; BitmapFactory.decodeFile also returns null for an
	 * undecodable file, so callers must check.
	 */
	private Bitmap getBmpByPath(String filePath){
		File mfile = new File(filePath);  
		if(mfile.exists()){//若该文件存在  
			return BitmapFactory.decodeFile(filePath);
		}
		return null;
	}
	
	
	/**
	 * These are static, so their values outlive any one instance of this activity; onResume reads
	 * them to choose which callback URI to process.
	 */
	private static boolean ISGETTOKEN = false;
	private static boolean TENGXU = false;
	@Override
	protected void onResume() {
		super.onResume();
		Uri uri = null;
		String oauth_verifier = "";
		if(ISGETTOKEN)
		{
			uri = getIntent().getData();
			// A resume without intent data returns here, before the reset at the end, so
			// ISGETTOKEN stays set for a later resume.
			if(uri==null)
				return;
			oauth_verifier = uri.getQueryParameter("oauth_verifier");
			
			//get access token
			oauth_token = uri.getQueryParameter("oauth_token");
			// The request-token secret comes from CSpeedActivity's static field, which must hold
			// the matching secret for this exchange.
			String oauthTokenSecret = CSpeedActivity.oauth_token_secret_01;
			String result = GetToken.getAcsessToken(oauth_token, oauthTokenSecret, oauth_verifier);
			// The exchange result is a query string, and prefixing a scheme and host lets
			// getQueryParameter split it, e.g. oauth_token=a&oauth_token_secret=b gives a and b.
			uri = Uri.parse("http://example?"+result);
			oauth_token = uri.getQueryParameter("oauth_token");
			oauth_token_secret = uri.getQueryParameter("oauth_token_secret");
			// Success is judged only by a non-null token; the secret is not checked.
			if(oauth_token!=null){
				Toast.makeText(CSharActivity.this, "授权成功", Toast.LENGTH_SHORT).show();
			}
			else{
				Toast.makeText(CSharActivity.this, "授权失败", Toast.LENGTH_SHORT).show();
			}
			
			// The pair is written as "token,secret" under the user id, and only when the exchange
			// gave a token and nothing is stored yet, so an existing pair is never overwritten.
			String readData = util.readData(Constant.loginResponseBean.getUserId());
			if(TextUtils.isEmpty(readData) && oauth_token != null)
				util.writeData(Constant.loginResponseBean.getUserId(), this.oauth_token+","+oauth_token_secret);
			
		}
		else if(TENGXU){
			uri = getIntent().getData();
			if (uri != null) {
				oauth_verifier = uri.getQueryParameter("oauth_verifier");
				String oauth_token = uri.getQueryParameter("oauth_token");
				//get Token
				getToken(oauth_verifier, oauth_token);
				
			}
		}
		
		// Both flags are cleared so later resumes, such as returning from another screen, do not
		// repeat the exchange.
		ISGETTOKEN = false;
		TENGXU = false;
	}

	 @Override
	    public void onClick(View view) {
	    	switch (view.getId()) {
			case R.id.share_cancel_id:
				onBackPressed();
				break;
			case R.id.share_ok_id:     
				// Empty text stops here with a toast, before any platform or authorization call.
				if(TextUtils.isEmpty(etShareContent.getText().toString())){
	    		 	CustomerToast.makeText(this, "请输入分享内容", Toast.LENGTH_LONG);
					break;
				}
				
				if(isSinaShare){
					shareToSina(etShareContent.getText().toString());
				}else{
					//腾讯微博分享
					if(isAuth()){
						qqShare();
					}else{
						// Authorization does not post anything; after it passes, the user must
						// press OK again, and isAuth then finds the saved ACCESS_TOKEN.
						toAuth();
					}
				}
				break;
			default:
				break;
		}
		
	}
	 
	private String accessToken;
	private WeiboAPI weiboAPI;
	
	private void qqShare(){
		// accessToken is the field loaded by isAuth, so this relies on isAuth having just run and
		// returned true.
		AccountModel account = new AccountModel(accessToken);
		weiboAPI = new WeiboAPI(account);
		String content = etShareContent.getText().toString();
		if(TextUtils.isEmpty(content)){
			Toast.makeText(this, "无内容发送", Toast.LENGTH_SHORT).show();
		}else if(content.length()>=140){
			Toast.makeText(this, "请重新输入少于140个字的内容", Toast.LENGTH_SHORT).show();
		}else{
			if(TextUtils.isEmpty(filePath)){
				weiboAPI.addWeibo(this, content, "json",0.0,0.0,0,0,this,null, 4);
			}else{
				Bitmap bmp = BitmapFactory.decodeFile(filePath);
				weiboAPI.addPic(this, content, "json", 0.0, 0.0, bmp, 0, 0, this, null, 4);
			}
			// The spinner is created only after a request is issued, and onResult dismisses it.
			mypDialog = new ProgressDialog(this);
			mypDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mypDialog.setMessage("正在分享...");
			mypDialog.show();
		}
	}
	
	/**
	 * 验证腾讯微博是否已经成功授权
	 */
	private boolean isAuth(){
		// Reads the token saved by onAuthPassed; null or empty means not authorized. EXPIRES_IN is
		// not consulted here, so an expired token shows up only in onResult.
		accessToken = Util.getSharePersistent(getApplicationContext(), "ACCESS_TOKEN");
		if(null == accessToken || "".equals(accessToken)){
			return false;
		}else{
			return true;
		}
	}
	
	//腾讯微博授权部分
	private void toAuth()
	{
		// Long.valueOf throws NumberFormatException if APP_KEY is missing or not numeric.
		long appid = Long.valueOf(Util.getConfig().getProperty("APP_KEY"));
		String app_secret = Util.getConfig().getProperty("APP_KEY_SEC");

		auth(appid, app_secret);

	}
	
	private void auth(long appid, String app_secret){
		final Context context = getApplicationContext();
		// Every callback below unregisters the helper, so each registration serves one
		// authorization attempt.
		AuthHelper.register(this, appid, app_secret, new OnAuthListener() {
			
			@Override
			public void onWeiBoNotInstalled() {
				Toast.makeText(CSharActivity.this, "未检测到腾讯微博客户端", Toast.LENGTH_SHORT).show();
				AuthHelper.unregister(CSharActivity.this);
				// Both this case and the version-mismatch case fall back to the Authorize activity
				// when the client app cannot be used.
				Intent i = new Intent(CSharActivity.this, Authorize.class);
				startActivity(i);
			}
			@Override
			public void onWeiboVersionMisMatch() {
				Toast.makeText(CSharActivity.this, "腾讯微博客户端版本过低", Toast.LENGTH_SHORT).show();
				AuthHelper.unregister(CSharActivity.this);
				Intent i = new Intent(CSharActivity.this, Authorize.class);
				startActivity(i);
			}
			
			@Override
			public void onAuthFail(int result, String err) {
				// Only the numeric result is shown; err is not displayed.
				Toast.makeText(CSharActivity.this, "result : " + result, Toast.LENGTH_SHORT).show();
				AuthHelper.unregister(CSharActivity.this);
			}
			
			@Override
			public void onAuthPassed(String name, WeiboToken token) {
				Toast.makeText(CSharActivity.this, "passed", Toast.LENGTH_LONG).show();
				//将token等信息保存到本地
				Util.saveSharePersistent(context, "ACCESS_TOKEN", token.accessToken);
				Util.saveSharePersistent(context, "EXPIRES_IN", String.valueOf(token.expiresIn));
				Util.saveSharePersistent(context, "OPEN_ID", token.openID);
				Util.saveSharePersistent(context, "REFRESH_TOKEN", "");
				Util.saveSharePersistent(context, "CLIENT_ID", Util.getConfig().getProperty("APP_KEY"));
				// The time is stored in whole seconds, e.g. 5000 ms becomes 5.
				Util.saveSharePersistent(context, "AUTHORIZETIME",
						String.valueOf(System.currentTimeMillis()/1000l));
				AuthHelper.unregister(CSharActivity.this);
			}
		});
		
		// Authorization starts only after the listener is registered; the outcome arrives through
		// one of the callbacks above.
		AuthHelper.auth(this, "");
	}
	
	//新浪分享
	public void shareToSina(String content){
		Weibo mWeibo = Weibo.getInstance(CONSUMER_KEY, REDIRECT_URL);
        // 检查是否已有授权           
        Oauth2AccessToken accessToken= AccessTokenKeeper.readAccessToken(this);
        // An empty stored token opens the authorize dialog instead of posting, and this call sends
        // nothing.
        if(TextUtils.isEmpty(accessToken.getToken())){
        	mWeibo.authorize(this,new AuthDialogListener(accessToken,this));
        }else{
        	SinaWeibo weibo = SinaWeibo.getInstance();
        	if(TextUtils.isEmpty(filePath)){
        		weibo.sendWeibo(accessToken, content, this,this);
        	}else{
        		weibo.sendWeibo(accessToken, content, this, this,filePath);
        	}
        }
	}
	
	static OAuthClient auth;
	/**
	 * getToken replaces this object with the exchanged result, so later reads see the access token
	 * rather than the request token.
	 */
	public static OAuth oauth;
	  private String oauth_token,oauth_token_secret;
	  
    /**
     * Uses the static oauth and auth fields, so both must be set before the Tencent callback
     * arrives. If accessToken throws, nothing is stored.
     */
    public void getToken(String verifier, String token) {
        // 获取Access Token
        oauth.setOauth_verifier(verifier);
        oauth.setOauth_token(token);

        try {
        	oauth = auth.accessToken(oauth);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // Status 2 is treated as failure and nothing is stored; any other status counts as
        // success.
        if (oauth.getStatus() == 2) {
            System.out.println("Get Access Token failed!");
            return;
        } else {
        	Log.d(TAG, "OAuthActivity access token obtained");
        	
        	// Tencent pairs are keyed by the user id plus tx, e.g. an id of 7 gives 7tx, which
        	// keeps them apart from Sina pairs stored under the bare id; an existing pair is left
        	// unchanged.
        	String readData = util.readData(Constant.loginResponseBean.getUserId()+"tx");
    		if(TextUtils.isEmpty(readData))
    			util.writeData(Constant.loginResponseBean.getUserId()+"tx", oauth.getOauth_token()+","+oauth.getOauth_token_secret());
        	return ;
        }
        
    }
	@Override
	public void onComplete(final String response) {
		// The toast is posted through runOnUiThread so it runs on the main thread whatever thread
		// calls the listener.
		runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(CSharActivity.this, "分享成功",Toast.LENGTH_LONG).show();
			}
		});
	}

	@Override
	public void onError(final WeiboException e) {
		runOnUiThread(new Runnable() {
			public void run() {
				String error = e.getMessage();
				// A message containing 20019 is replaced by a fixed local text; any other message
				// is shown as is.
				if(error.indexOf("20019") != -1){
					error = "十分钟内不能发两条相同的微博";
				}
				Toast.makeText(CSharActivity.this, String.format("分享失败:%s", error),Toast.LENGTH_LONG).show();
			}
		});
	}

	@Override
	public void onIOException(IOException e) {
	}

	private ProgressDialog mypDialog;
	@Override
	public void onResult(Object object) {
		// The dialog exists only after qqShare issued a request, hence the null check.
		if(mypDialog != null && mypDialog.isShowing()){
			mypDialog.dismiss();
		}
		if(object!=null){
			ModelResult result = (ModelResult) object;
			// An expired token shows the server message but keeps the saved ACCESS_TOKEN, so
			// isAuth still returns true on the next try.
			if(result.isExpires()){
				//授权过期，要重新授权
				Toast.makeText(CSharActivity.this, result.getError_message(), Toast.LENGTH_SHORT).show();
			}else if(result.isSuccess()){
				Toast.makeText(CSharActivity.this, "分享成功", Toast.LENGTH_LONG).show();
				// The activity closes only on success, so after a failure the text stays for
				// another try.
				finish();
			}else{
				Toast.makeText(CSharActivity.this, result.getError_message(), Toast.LENGTH_LONG).show();
			}
		}
	}
}
