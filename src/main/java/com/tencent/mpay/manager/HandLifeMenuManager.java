/*
 * Keeps a locally cached service menu in step with the server. sendHandLifeMenuVersion reads the
 * stored menu version from the HandLife_Menu preferences and sends it in a GetServiceSet request.
 * onResponse handles the MPaySvc.GetServiceSet reply. When the server reports a newer version, it
 * sorts the returned units by descending rank. It then stores each unit's fields under
 * index-suffixed preference keys and downloads its icon to a file with the same index. All
 * preference keys, including the new version that gates later updates, are applied together by one
 * commit after the loop.
 */
package com.tencent.mpay.manager;

import TMPS.ServiceSetUnit;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Log;

import com.qq.jce.wup.UniPacket;
import com.tencent.mpay.utils.Utility;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.util.BusinessHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

public class HandLifeMenuManager extends BusinessManager {
 
	
    /**
     * Single shared instance, built by the first getInstance call; the context and handler passed
     * to any later call are ignored.
     */
    private static HandLifeMenuManager instance = null;
    private Context context;
    /**
     * Obtained from BusinessManager.getHelper() in the constructor and used to send the
     * GetServiceSet request.
     */
    private BusinessHelper businessHelper;
    
    public HandLifeMenuManager(Context ctx , Handler h) {
    	
    	 super( ctx, h);
    	 businessHelper = this.getHelper();
    	 this.context = ctx;
    }

    /**
     * Lazily creates the singleton; being synchronized, concurrent first calls still build only
     * one instance.
     */
    public synchronized static HandLifeMenuManager getInstance(Context ctx, Handler h) 
    {
        if(instance==null)
            instance = new HandLifeMenuManager(ctx, h);
        return instance;
    }
    
    /**
     * Fetches urlStr with a GET, buffers the whole body in memory, decodes it as a bitmap and
     * hands it to saveIcon under index pos. Null or empty URLs are skipped. Any exception from the
     * network, from decoding or from saveIcon is printed and swallowed, so one failed icon does
     * not stop the caller's loop over units.
     */
    private void downloadIcon(String urlStr,int pos){
    	if(urlStr==null||"".equals(urlStr)){
    		return;
    	}
    	HttpURLConnection conn = null;
    	try {  
            URL url = new URL(urlStr);  
            conn = (HttpURLConnection) url.openConnection();  
            conn.setRequestMethod("GET");  
            // Bounds the connection phase at 5 seconds.
            conn.setConnectTimeout(5000);  
            conn.connect();  
            InputStream is = conn.getInputStream();  
            ByteArrayOutputStream bos = new ByteArrayOutputStream();  
            byte[] buffer = new byte[1024];  
            int len = 0;  
            // Copies in 1 KB chunks until read returns -1 at end of stream.
            while ((len = is.read(buffer)) != -1) {  
                bos.write(buffer, 0, len);  
            }
            byte[] bytes = bos.toByteArray();
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            saveIcon(bitmap,pos);
            bos.close();  
            is.close();                   
        } catch (Exception e) {  
            e.printStackTrace();  
        } finally {
            // Runs on success and failure alike, releasing the connection.
            if (conn != null) conn.disconnect();
        }
    	
    }
    
    /**
     * 请求 通信接口查询生活菜单版本号
     * @param oldRevisionId 旧版本号
     * @return true 发送成功
     */ 
    private boolean requestServiceSet(int oldRevisionId)
    {	
    	// Builds a UniPacket with request id 100 naming GetServiceSet. GetServiceSetReq carries
    	// the client's current menu version as now_setversion, and ClientAttr carries the
    	// logged-in account fields from AccountManager. A true result only means sendSsoMsg
    	// returned without throwing; the reply comes back through onResponse under the command
    	// MPaySvc.GetServiceSet.
    	boolean result = false;
    	try {
    		Log.d("QueryHandlifeMananger", "运行的服务是：上传客户端掌上生活版本");
    		UniPacket up = new UniPacket(true);
    		up.setRequestId(100);
    		up.setServantName("Tmps.MSFServer.MSFPayObj");
    		up.setFuncName("GetServiceSet");
    		
    		HashMap<String, String> mapGetServiceSetReq = new HashMap<String, String>();
    		HashMap<String, String> mapClientAttr = new HashMap<String, String>();
    		mapClientAttr.put("platform", "IND");
    		mapClientAttr.put("appversion", Utility.getVersionName(context));
    		mapClientAttr.put("funcname", "GetServiceSet");
    		mapClientAttr.put("IMEI", Utility.getDeviceId());
    		mapClientAttr.put("uin", AccountManager.getInstance().userName);
    		mapClientAttr.put("sid", AccountManager.getInstance().pin);
    		mapClientAttr.put("a2", AccountManager.getInstance().a2);
    		mapClientAttr.put("vkey", AccountManager.getInstance().avatarUrl);
    		
    		mapGetServiceSetReq.put("platform", "IND");
    		mapGetServiceSetReq.put("appversion", Utility.getVersionName(context));
    		mapGetServiceSetReq.put("IMEI", Utility.getDeviceId());
    		// A device that has never stored a menu sends now_setversion "0", because
    		// sendHandLifeMenuVersion defaults the stored version to 0.
    		mapGetServiceSetReq.put("now_setversion", String.valueOf(oldRevisionId));
    		
    		up.put("GetServiceSetReq", mapGetServiceSetReq);
    		up.put("ClientAttr", mapClientAttr);
    		
    		byte[] buff = up.encode();
    		businessHelper.sendSsoMsg("0", "MPaySvc.GetServiceSet", buff, 30000);
    		result = true;
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	
    	return result;
   }

    //按rank降序排列服务列表
    public ArrayList sortUnits(ArrayList unitList){
    	// Returns an empty list for null or empty input. Otherwise units come out by descending
    	// rank, e.g. ranks 2,5,3 give 5,3,2.
    	ArrayList<ServiceSetUnit> sortedServiceSet = new ArrayList<ServiceSetUnit> ();
    	if(unitList==null||
    			unitList.size()==0){
    		return sortedServiceSet;
    	}
    	// Ranks are copied into a separate array and sorted, then used to pull units from the
    	// untouched input list.
    	int[] rankArray = new int[unitList.size()];
    	for(int i = 0; i < unitList.size(); i++){
			ServiceSetUnit  unit = (ServiceSetUnit)unitList.get(i);
			rankArray[i] = unit.getRank();

    		}
    	sortDescending(rankArray);
    	
	    	for(int i = 0; i < rankArray.length; i++){
	    		// A rank shared by several units was handled at its first place.
	    		if(i > 0 && rankArray[i] == rankArray[i - 1]) continue;
	    		// Scans the whole input for each distinct rank, so units with equal rank keep
	    		// their input order: ranks A=3, B=5, C=3 yield B, A, C.
	    		for(int j = 0; j < rankArray.length; j ++){
	    			ServiceSetUnit unit = (ServiceSetUnit)unitList.get(j);
					if(rankArray[i] == unit.getRank()){
						sortedServiceSet.add((ServiceSetUnit) unitList.get(j));	
					}
	    		}
	    	}
    	return sortedServiceSet;
    }
    
    /**
     * Writes the bitmap as PNG to a path built from the files-directory path, HandLife_Icon, pos
     * and .png; pos is the same index used for the unit's preference keys. createNewFile leaves an
     * existing file in place and FileOutputStream truncates it, so a refresh overwrites the icon
     * at that index. Open, flush and close errors are printed here, while an IOException from
     * createNewFile propagates to downloadIcon, which catches it.
     */
    public void saveIcon(Bitmap bitmap ,int pos) throws IOException{
    	File file = new File(context.getFilesDir().getAbsolutePath()+"HandLife_Icon"+pos+".png");
    	file.createNewFile();
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		// PNG is lossless, so the quality argument 100 has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
		try {
			fos.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
    
    /**
     * 回调函数
     * */
	@Override
	public void onResponse(ToServiceMsg to, FromServiceMsg from ) 
    {
    	// Only the GetServiceSet command with result code 1000, which the log treats as OK, is
    	// processed; anything else is only logged.
    	if (from.serviceCmd.equals("MPaySvc.GetServiceSet")) 
    	{
        	if (from.getResultCode() == 1000)
        	{
        		Log.d("QueryHandlifeMananger", "from.getResultCode() == BaseConstants.CODE_OK");
        		
        		byte[] wupBuffer = from.getWupBuffer();
            	UniPacket up = new UniPacket(true);
            	up.decode(wupBuffer);
            	HashMap<String,String> map_GetServiceSetRsp = (HashMap<String,String>) up.get("GetServiceSetRsp");
            	// Any isNeedUpdate value other than 1 ends handling with nothing stored.
            	int isNeedUpdate = Integer.parseInt(map_GetServiceSetRsp.get("isNeedUpdate"));
            	Log.d("QueryHandlifeMananger", "isNeedUpdate++++++++++++"+isNeedUpdate);
            	if(isNeedUpdate == 1)
            	{
            		SharedPreferences.Editor ed;    
            		SharedPreferences share =  this.context.getSharedPreferences("HandLife_Menu", Context.MODE_PRIVATE); 
            		// Defaults to 0 when no menu was ever stored, so any positive server version
            		// counts as newer.
            		int old_version = share.getInt("HandLife_Version", 0);
            		int new_version = Integer.parseInt(map_GetServiceSetRsp.get("new_setversion"));
            		Log.d("tag", "new_setversion++++++++++++" + new_version);
            		
            		// Example: stored 3 and server 4 rewrites the menu; server 3 or lower changes
            		// nothing even though isNeedUpdate was 1.
            		if(new_version>old_version){
            			//更新该区
            			ed = share.edit();
            			ArrayList<ServiceSetUnit > ServiceList=(ArrayList<ServiceSetUnit >)up.get("ServiceSet");
            			Log.d("Tobin", "ArrayList<ServiceSetUnit>"+" + "+ServiceList.size());
	            		ArrayList<ServiceSetUnit> sortedList=sortUnits(ServiceList);
	            		// Index i is the unit's position after sorting, so key suffix 0 holds the
	            		// highest rank. downloadIcon runs inline for each unit before the keys are
	            		// committed. Entries from a longer earlier list at indexes at or above the
	            		// new count are not removed.
	            		for (int i= 0;i<sortedList.size();i++){
	            			ServiceSetUnit unit = sortedList.get(i);
	            			if(unit!=null){
	            				ed.putInt("HandLife_Rank"+i, unit.getRank());
	            				ed.putInt("HandLife_ServiceId"+i, unit.getServiceId());
	            				ed.putString("HandLife_Name"+i, unit.getServiceName());
		    	            	ed.putString("HandLife_Url_Login"+i, unit.getLinkUrlLogin());		
	            				ed.putString("HandLife_Url_Logout"+i, unit.getLinkUrlLogout());
	            				downloadIcon(unit.getImageUrl(),i);
	            			}
	            		}
            			// HandLife_Totel records how many indexed entries belong to the current
            			// version.
            			ed.putInt("HandLife_Totel", ServiceList.size());
	            		ed.putInt("HandLife_Version", new_version);
	            		ed.commit(); 
            		}
            		Log.d("QueryHandlifeMananger", "onRecvBusinResp-over");
            	}
        	}else {
    			Log.d("QueryHandlifeMananger", "ResultCode" + from.getResultCode());
    		}
    	} else {
    		Log.d("QueryHandlifeMananger", "ServiceCmd" + from.serviceCmd);
    	}
    }
    
    //对rank进行降序排列
    public void sortDescending(int ranks[]){
    	// Sorts in place by comparing each position with every later one and swapping whenever the
    	// later value is larger, O(n²). Example 2,5,3: at i=0 it swaps with 5, giving 5,2,3; at
    	// i=1 it swaps 2 and 3, giving 5,3,2.
    	int temp; 
    	for(int i = 0; i < ranks.length; i ++){
    		for(int j = i; j < ranks.length; j ++){
    		if(ranks[i] < ranks[j]){
    		temp = ranks[i]; 
    		ranks[i] = ranks[j]; 
    		ranks[j] = temp;  
    			}
    		}
    	}
    }
  
    
    
	/**
	 * 通信接口查询生活菜单版本号
	 */
    public void sendHandLifeMenuVersion()
    {
    	
		// Reads the last stored menu version, 0 if none, and sends it. The send result is only
		// logged; the menu update itself happens when onResponse gets the reply.
		SharedPreferences share =  this.context.getSharedPreferences("HandLife_Menu", Context.MODE_PRIVATE);
		int old_version = share.getInt("HandLife_Version", 0);
    	boolean  isHanLifeMenuVersion = requestServiceSet(old_version);
		Log.d("QueryHandlifeMananger", "queryHandLifeMenuVersion----"+isHanLifeMenuVersion); 

    }
    
}
