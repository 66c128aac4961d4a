/*
 * Connects the native game code to the Egame payment SDK on Android. setParam must run first. It
 * stores the activity and context in static fields, creates the message handler, passes two
 * settings to native code and initialises the SDK, and the other methods read those fields.
 * orderShop turns a product into a pay code and posts it to the handler. confirmPay gives a pay
 * code to the SDK and reports the result through a toast and the native orderSuccess or orderFaild
 * callback. Exit and the web link also use the stored activity or context.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import cn.egame.terminal.paysdk.EgameExitListener;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import java.util.HashMap;
import java.util.Map;

public class IAPJni{


	static AppActivity activity;
	public static AppActivity getAppActivity(){
		return activity;
	}
    private static IAPHandler iapHandler ;
    public static IAPHandler getHandler(){
    	return iapHandler;
    }
    private static Context context = null;
    public static Context getContext() {
		return context;
	}
    public static void setParam(AppActivity appActivity,Context context){
    	activity = appActivity;
    	IAPJni.context = context;
        // The handler is bound to the main looper, so messages sent from any thread, including
        // native callers, are handled on the UI thread.
        iapHandler = new IAPHandler(Looper.getMainLooper());
        // The value 1 is passed to native code before the SDK is initialised.
        isShowMoreGame(1);
        setNewbieBoxId(2);//第多少个宝箱是新手宝箱
        // The SDK is initialised only after the activity has been stored, because later pay and
        // exit calls pass that same activity.
        EgamePay.init(activity);
        
    }

	private static String mPaycode;
	public static int PayshopType = 0;
	public static int PayshopId = 0;
  public static void orderShop(int shopType,int shopId,int j,int ShopSource) { //shopType表示商品类型，shopId表示该类型中的商品编号
		// An unknown shopType/shopId pair yields an empty code, and that empty code is still
		// posted as message 0.
		String mPaycode = IAPUtil.getMobilePayCode(shopType, shopId);
		
		Log.e("orderShop",mPaycode+":"+shopType+"-"+shopId);
    	// Message 0 marks a purchase request, and obj carries the pay code.
    	Message msg = iapHandler.obtainMessage();
		msg.what = 0;
		msg.obj = mPaycode;
		iapHandler.sendMessage(msg);
    	
  }
  
  
	
	public static void showQuitDialog() {
		Message msg = iapHandler.obtainMessage();
		// Message 40000 is told apart from purchase message 0 by its what value alone and carries
		// no obj.
		msg.what = 40000;
		iapHandler.sendMessage(msg);
	}

	public static void confirmPay(String payParams) {
		Map<String,String> payMap = new HashMap<String,String>();    
		// The SDK gets the pay code as the single map entry under the key "toolsAlias".
		payMap.put("toolsAlias", payParams);
		
		EgamePay.pay(activity, payMap, new EgamePayListener() {         
			
			@Override            
			public void paySuccess(Map<String, String> params) {                                
				Toast.makeText(getContext(), "支付成功", Toast.LENGTH_LONG).show();                 
				orderSuccess();
			}             
			
			@Override            
			public void payFailed(Map<String, String> params, int errorInt) { 
				Toast.makeText(getContext(), "支付失败", Toast.LENGTH_LONG).show();                        
				orderFaild();
			}        
			
			@Override    
			public void payCancel(Map<String, String> params) {                                
				Toast.makeText(getContext(), "支付取消", Toast.LENGTH_LONG).show();                 
				// A cancel is reported to native code through the same orderFaild callback as a
				// failure, so native code cannot tell the two apart.
				orderFaild();
			}    
		}); 
	
	}
	public static void clickMoreGame() {
		Log.e("payParam", "clickMoreGame");
		 Intent i = new Intent(); 
		 i.setData(Uri.parse("http://www.play.cn"));
		 i.setAction(Intent.ACTION_VIEW);       
		 context.startActivity(i);
	}
	public static void exitGame() {
		
		((Activity)context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				EgamePay.exit(activity, new EgameExitListener() {
		           
					@Override
					public void exit() {
						activity.finish();
						// The process is ended after the activity finishes, so nothing runs after
						// the player confirms the exit.
						System.exit(0);
					}
					
					@Override
					public void cancel() {
						
						Toast.makeText(activity, "取消退出", Toast.LENGTH_SHORT).show();
					}
				});
			}
		});
		

	}

	//计费点成功
	public static void orderSuccessByIAP() {
		Toast.makeText(context, "购买成功！", Toast.LENGTH_SHORT).show();
		orderSuccess();
	}

	//计费点失败
	public static void orderFailedByIAP() {
		Toast.makeText(context, "购买失败！", Toast.LENGTH_SHORT).show();
		orderFaild();
	}


	/**
	 * 以下为jni接口
	 */
	//Jni回调native方法，是否显示更多游戏按钮
	public static native void isShowMoreGame(int mIsShowMoreGame);
	//Jni回调native方法，设置新手宝箱的位置
	public  static native void setNewbieBoxId(int mNewbieBoxId);
	//Jni回调native方法，订单成功
	public static native void orderSuccess();
	//Jni回调native方法，订单失败
	public  static native void orderFaild();
}
