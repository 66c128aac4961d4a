/*
 * Static lookup tables and device queries used by the payment bridge. Product lookups pass a
 * shopType and shopId through nested switches and return a pay code, a display name or a price. A
 * pair that is not listed keeps the starting value: "" for codes and names, "0" or 0.0 for prices.
 * The device helpers reach the telephony and package services through the context or activity
 * stored by IAPJni.setParam, so that call must come first. getDeviceInfo is the exception because
 * it takes its own context. getProvidersID relies on getProvidersName, which relies on
 * isCanUseSim.
 */
package org.cocos2dx.cpp;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONObject;

public class IAPUtil {

    /**
     * 返回商品对应的计费点
	 * @param shopType-商品类型，shopId-商品ID
     * @return 计费点，未知商品返回空串
     */
    public static String getMobilePayCode(int shopType, int shopId) {
        // This "" is returned for any shopType/shopId pair that no case sets.
        String name = "";
       switch(shopType)
       {
       case 1: //道具支付
       {
    	   // shopIds 1 to 9 are mapped, but the codes do not follow shopId order: 5 gives "TOOL14"
    	   // and 6 gives "TOOL12".
    	   switch(shopId)
           {

               case 1:
               {
            	   name = "TOOL1";
               }
               break;
               case 2:
               {
            	   name = "TOOL9";
               }
               break;
               case 3:
               {
            	   name = "TOOL10";
               }break;
               case 4:
               {
            	   name = "TOOL11";
               }break;
               case 5:
               {
            	   name = "TOOL14";
               }break;
               case 6:
               {
            	   name = "TOOL12";
               }break;
               case 7:
               {
            	   name = "TOOL13";
               }break;
               case 8:
               {
            	   name = "TOOL15";
               }break;
               case 9:  //限时礼包
			   {
			   	name = "002";
			   }
			   break;
			 } 
        }break;
       case 2:  //造型
       {
    	   // Only shopIds 1, 2, 3, 6 and 7 are mapped, so (2, 4) returns "".
    	   switch(shopId)
    	   {
    	     case 1:
    	     {
    		    name = "TOOL2";
    	     }
    	     break;
    	     case 2:
    	     {
    	    	 name = "TOOL3";
    	     }
    	     break;
    	     case 3:
    	     {
    	    	 name = "TOOL4";
    	     }
    	     break;
    	     case 6:
    	     {
    	    	 name = "TOOL5";
    	     }break;
    	     case 7:
    	     {
    	    	 name = "TOOL6";
    	     }break;
    	   }
       }
       break;
       // shopTypes 3 and 4 ignore shopId and always give one fixed code each.
       case 3:
       {
    	   name = "TOOL7";
       }
       break;
       case 4:
       {
    	   name = "TOOL8";
       }
       break;
       }
       return name;
    }

    /**
     * Returns null for every input.
     */
    public static String getTeleComPayCode(int shopType,int shopId) {
    	return null;
    }

    public static String getApplicationName() {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            // getAppActivity returns the activity stored by setParam.
            packageManager = IAPJni.getAppActivity().getApplicationContext()
                    .getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(IAPJni.getAppActivity().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return (String) packageManager.getApplicationLabel(applicationInfo);
    }
     
    public static String getShopName(int shopType,int shopId){
    	String name = "";
        // shopTypes 2, 3 and 4 return the same name for any shopId, and an unknown shopType
        // returns "".
        switch(shopType){
            case 1:{//道具
                switch(shopId){
                	case 1:
                	{
                		name = "新兵宝箱";
                	}
                	break;
                    case 2:
                    {
                        name = "通关GG宝箱";
                    }
                    break;
                    case 3:
                    {
                        name = "限时大宝箱";
                    }
                    break;
                    case 4:
                    {
                        name = "五灵大礼包";
                    }
                    break;
                    case 5:
                    {
                        name = "晶体大礼袋";
                    }
                    break;
                    case 6:
                    {
                        name = "召唤猪猪侠";
                    }
                    break;
                    case 7:
                    {
                        name = "召唤菲菲";
                    }
                    break;
                    case 8:
                    {
                        name = "召唤波比";
                    }
                    break;
                    case 9:
                    {
                    	name = "限时礼包";
                    }
                }
            }
            break;
            case 2:{//造型
                switch(shopId){
                    default:{
                        name = "一键20级";

                    }
                    break;
                }

            }
            break;
            case 3:
            {
                name = "一键20级";
            }
            break;
            case 4:
            {
                name = "一键20级";
            }
            break;
        }
        return name;
    }
    
    public static String getShopPrice(int shopType,int shopId){
    	// Prices are returned as decimal text such as "0.1", and "0" is returned for an unlisted
    	// pair.
    	String price = "0";
        switch(shopType){
            case 1:{//道具
                switch(shopId){
                	case 1://新兵宝箱
                	{
                		price = "0.1";
                	}
                	break;
                    case 2://通关GG宝箱
                    {
                        price = "29";
                    }
                    break;
                    case 3://限时大宝箱
                    {
                        price = "20";
                    }
                    break;
                    case 4://五灵大礼包
                    {
                        price = "10";
                    }
                    break;
                    case 5://晶体大礼袋
                    {
                        price = "20";
                    }
                    break;
                    case 6://召唤猪猪侠
                    {
                        price = "29";
                    }
                    break;
                    case 7://召唤菲菲
                    {
                        price = "10";
                    }
                    break;
                    case 8://召唤波比
                    {
                        price = "20";
                    }
                    break;
                    case 9://限时礼包
                    {
                    	price = "0.01";
                    }
                    break;
                }
            }
            break;
            case 2:{//造型
                // The switch has only a default case, so every shopId under shopType 2 is priced
                // "10".
                switch(shopId){
                    default:{
                        price = "10";

                    }
                    break;
                }

            }
            break;
            case 3:
            {
                price = "10";
            }
            break;
            case 4:
            {
                price = "10";
            }
            break;
        }
        
		return price;

    }
    
    /**
     * 返回接口是double而非String
     * @param shopType
     * @param shopId
     * @return
     */
    public static double getShopPrice2( int shopType,int shopId ) {
        // This table is separate from getShopPrice. For example, (1, 1) gives 10.0 here but "0.1"
        // there.
        double price = 0.0;
       switch(shopType){
			 case 1:{//道具
			     switch(shopId){
			     case 1:
			     {
			         price = 10;
			     }
			     break;
			     case 2:
			     {
			         price = 6;
			        
			     }
			     break;
			     case 3:
			     {
			         price = 2;
			        
			     }
			     break;
			     case 4:
			     {
			         price = 2;
			     }
			     break;
			     case 5:
			     {
			    	 price = 6;
			     }
			     break;
			     case 6:
			     {
			    	 // Case 6 has no break, so it falls into the empty default and then breaks,
			    	 // and price stays 4.
			    	 price = 4;
			     }
			     default:{
			    	
					}
					 break;
			 }
			}
			break;
			case 2:{//造型
			    switch(shopId){
			     case 1:{
			         price = 10;
			     }
			     break;
			     case 2:{
			         price = 6;
			
			     }
			     break;
			     case 3:{
			         price = 2;
			
			     }
			     break;
			     case 4:{
			         price = 4;
			
			     }
			     break;
			     default:{
			    	
					}
					 break;
			 }
			
			}
			break;
			case 3:
			{
				// Only shopIds 2 to 5 are listed, so (3, 1) returns 0.0.
				switch(shopId){
			     case 2:{
			         price = 6;
			     }
			     break;
			     case 3:{
			         price = 10;
			     }break;
			     case 4:{
				     price = 10;
					 }break;
					 
			     case 5: {
			    	 price = 30;
			     }
			     break;
			 }
			
			}
			break;
			case 4:
			{
		       price = 2;
			}
			break;
			// shopTypes 5 to 7 set 0 explicitly, which is the same result an unlisted type gives.
			case 5:
			{
				price = 0;
			}
			break;
			case 6:
			{
			   price  = 0;
			}
			break;
			case 7:
			{
				price  = 0;
			}
			break;
       }
       // Every lookup is logged, including those that return 0.
       Log.e("price", String.valueOf(price));
        return price;
    }
    
    public static boolean isCanUseSim() {
        try {
            TelephonyManager mTelephonyManager = (TelephonyManager) IAPJni.getContext().getSystemService(
                    Context.TELEPHONY_SERVICE);
            // Only SIM_STATE_READY counts, so an absent or locked SIM gives false. Any exception,
            // such as a null context before setParam has run, also gives false after printing the
            // stack trace.
            return TelephonyManager.SIM_STATE_READY == mTelephonyManager.getSimState();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    
    /*
     * 获取SIM卡的IMSI，不可用时返回空串
     */
   public static String getProvidersName() {
       String IMSI = "";
       // The subscriber ID is read only when the SIM is ready. If that read throws, the method
       // still returns "".
       if( !isCanUseSim() )
       {
       	IMSI = "";
       }else{
       	try {
               TelephonyManager telephonyManager = (TelephonyManager) IAPJni.getContext().getSystemService( Context.TELEPHONY_SERVICE );
               IMSI = telephonyManager.getSubscriberId();
           } catch (Exception e) {
           }
       }
       
       return IMSI;
   }
    
    /*
     *  获取运营商ID
     */
    public static int getProvidersID() {
        int ProvidersID = 1;
        // With no IMSI, the default ID 1 is kept.
        if( getProvidersName().length() > 0 )
        {
        	 // The first five IMSI digits are the country code and the network code. For example,
        	 // "46001..." parses to 46001 and maps to ID 6, while any code not listed keeps 1.
        	 // getProvidersName is called again here, which queries telephony a second time.
        	 int ID = Integer.parseInt(getProvidersName().substring( 0,5 ) );
        	  switch( ID )
  	          {
  	             case 46000:
  	             case 46002:
  	          	 case 46007:
  	          	 case 46020:
  	          	 {
  	          		 ProvidersID = 5;
  	          	 }break;
  	             case 46001:
  	             case 46006:
  	          	 {
  	          		ProvidersID = 6;
  	          	 }break;
  	             case 46003:
  	             case 46005:
  	          	 {
  	          		ProvidersID = 7;
  	          	 }break;
  	          }
        }
        return ProvidersID;
    }

    /**
	 * 获取设备信息接口
	 * @param
	 * @return 设备信息，格式为：{"device_id":"123456","mac":"a5:cd:23:1f:23:56"}
	 */

	public static String getDeviceInfo(Context context) {
		// Stays null, and null is returned, if any step below throws.
		String ret = null;
	    try {
			JSONObject json = new JSONObject();
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String device_id = tm.getDeviceId();

			WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			String mac = wifi.getConnectionInfo().getMacAddress();
			// The raw MAC goes into the JSON before the fallbacks run, so "mac" holds it even when
			// it is also used as the device ID.
			json.put("mac", mac);
			// Fallback order for the device ID: telephony device ID, then MAC, then ANDROID_ID.
			if (TextUtils.isEmpty(device_id)) {
				device_id = mac;
			}
			if (TextUtils.isEmpty(device_id)) {
				device_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			}
			json.put("device_id", device_id);
	        ret = json.toString();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		return ret;
	}
	
	public static String getShopName(String billingIndex){
		String name = "";
        // Integer.parseInt throws NumberFormatException for null or non-numeric text, and this
        // method does not catch it. Indexes 1 to 16 are mapped, with 15 and 16 giving the same
        // name, and any other number returns "".
        switch(  Integer.parseInt(billingIndex) )
        {
        case 1: //道具支付,新兵宝箱
        {
     	   name = "新兵宝箱";
        }
        break;
        case 2:  //限时礼包
		{
		   name = "限时礼包";
		}
		 break;
		case 3:  //金币小宝箱
		{
		   name = "金币小宝箱";
		}
		 break;
		case 4:  //金币中宝箱
		{
		   name = "金币中宝箱";
		}
		 break;
		case 5:  //金币大宝箱
		{
		   name = "金币大宝箱";
		}
		 break;
		case 6:  //钻石小宝箱
		{
		   name = "钻石小宝箱";
		}
		 break;
		case 7: //钻石中宝箱   
        {
     	   name = "钻石中宝箱";
        }
		 break;
		case 8: //立即复活
        {
     	   name = "立即复活";
        }
		 break;
		case 9: //一键20级
        {
     	   name = "一键20级";
        }
		 break;
         case 10: //通关GG宝箱
         {
      	   name = "通关GG宝箱";
         }
		 break;
		case 11:  //限时大宝箱
		{
		   name = "限时大宝箱";
		}
		 break;
		case 12: //五灵大礼包
        {
     	   name = "五灵大礼包";
        }
		 break;
		case 13:  //召唤猪猪侠
		{
			name = "召唤猪猪侠";
		}
		break;
		case 14: //召唤菲菲
		{
			name = "召唤菲菲";
		}
		break;
		case 15: //召唤波比
        {
     	   name = "召唤波比";
        }
		break;
         case 16: //召唤波比
         {
             name = "召唤波比";
         }
         break;
		}
		
		return name;
	}
}
