package unnamed;

import KQQConfig.SignatureResp;

import TMPS.KeepBeatRsp;
import TMPS.OrderRsp;
import TMPS.SearchRsp;
import TMPS.ServiceUnit;

import android.os.Message;

import com.qq.jce.wup.UniPacket;
import com.qq.taf.jce.HexUtil;
import com.tencent.mpay.activity.ChargeStepActivity;
import com.tencent.mpay.protocol.ProtocolManager;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.util.BusinessActionListener;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.HashMap;

public class ProtocolBusinessListener extends BusinessActionListener{
	
	final ProtocolManager protocolManager;
	
	public ProtocolBusinessListener(ProtocolManager protocolManager) {
		super();
		this.protocolManager = protocolManager;
	}

	public void onRecvBusinCode(int busiType, int busiCode,
			String signgerprint, int busiLeftTimes, byte[] busiData,
			String appCodeToMsf) {
		protocolManager.sessionId="收到业务验证码";
		protocolManager.extras.putInt("result", -5);
		protocolManager.extras.putString("resultMsg", protocolManager.sessionId);
		Message temp =  protocolManager.replyHandler.obtainMessage();
		temp.setData(protocolManager.extras);
		temp.sendToTarget();
	}

	public void onRecvBusinCodeTimeout(FromServiceMsg msg) {
		// 验证码超时
		protocolManager.sessionId="验证码超时";
		protocolManager.extras.putInt("result", -1);
		protocolManager.extras.putString("resultMsg", protocolManager.sessionId);
		Message temp =  protocolManager.replyHandler.obtainMessage();
		temp.setData(protocolManager.extras);
		temp.sendToTarget();
	}

	public void onRecvBusinResp(ToServiceMsg sentMsg, FromServiceMsg msg) {
			protocolManager.sessionId="收到回应 "+msg;
			if (msg.serviceCmd.equals("PhSigLcId.Check")) { //签名check
				if (msg.getResultCode() == 1000) {
					byte[] dataByte = msg.getWupBuffer();
					UniPacket uniPacket = new UniPacket(true);
					uniPacket.decode(dataByte);
					SignatureResp resp = uniPacket.getByClass(
							"res", new SignatureResp());
					QLog.d(protocolManager.Login_TAG, "...role# "
							+ resp.status);
					if(resp.status==1) protocolManager.sessionId+=" 签名合法";else protocolManager.sessionId+=" 签名非法";
					
				}else{
					protocolManager.sessionId+=" 验证失败";
				}
			}else if (msg.serviceCmd.equals("MPaySvc.SearchPayer")) { //查询付款人
				if (msg.getResultCode() == 1000) {
					HexUtil.bytes2HexStr(msg.getWupBuffer());
					byte[] dataByte = msg.getWupBuffer();
					UniPacket uniPacket = new UniPacket(true);
					uniPacket.setEncodeName("UTF-8");
					uniPacket.decode(dataByte);
					new ArrayList<HashMap<String,String>>();
					ArrayList<HashMap<String,String>> list=new ArrayList<HashMap<String,String>>();
					HashMap<String,String> tmp=new HashMap<String,String>();
					
					tmp.put("","");
					list.add(tmp);	
				}else{
					protocolManager.sessionId+=" 验证失败";
				}
			}else if (msg.serviceCmd.equals("MPaySvc.GetBalance")) { //账户余额
				if (msg.getResultCode() == 1000) {
					byte[] dataByte = msg.getWupBuffer();
					UniPacket uniPacket = new UniPacket(true);
					uniPacket.setEncodeName("UTF-8");
					uniPacket.decode(dataByte);
					try{
						OrderRsp ordresp=new OrderRsp();
						ordresp = (OrderRsp)uniPacket.get("OrderRsp");
						protocolManager.extras.putInt("result", 0);
						protocolManager.extras.putString("QB", uniPacket.get("QBCnt") +"");
						protocolManager.extras.putString("QD", uniPacket.get("QDCnt") +"");
						protocolManager.extras.putString("busiflow", "balance");
						Message temp =  protocolManager.replyHandler.obtainMessage();
						temp.setData(protocolManager.extras);
						temp.sendToTarget();
					}catch(Exception e){
						protocolManager.sessionId=e.toString();
						protocolManager.extras.putInt("result", -7);
						protocolManager.extras.putString("resultMsg", protocolManager.sessionId);
						Message temp =  protocolManager.replyHandler.obtainMessage();
						temp.setData(protocolManager.extras);
						temp.sendToTarget();
					}
				}else{
					protocolManager.sessionId+=" 验证失败";
				}
			}else if (msg.serviceCmd.equals("MPaySvc.RequestPay")) { //支付
				if (msg.getResultCode() == 1000) {
					byte[] dataByte = msg.getWupBuffer();
					UniPacket uniPacket = new UniPacket(true);
					uniPacket.setEncodeName("UTF-8");
					uniPacket.decode(dataByte);
					try{
						OrderRsp ordresp=new OrderRsp();
						ordresp = (OrderRsp)uniPacket.get("OrderRsp");
						protocolManager.extras.putInt("result", ordresp.result);
						protocolManager.extras.putString("orderid", ordresp.orderid);
						protocolManager.extras.putInt("cash", ordresp.cash);
						protocolManager.extras.putString("busiflow", ordresp.busiflow);
						Message temp =  protocolManager.replyHandler.obtainMessage();
						temp.setData(protocolManager.extras);
						temp.sendToTarget();		
					}catch(Exception e){
						protocolManager.sessionId=e.toString();
						protocolManager.extras.putInt("result", -7);
						protocolManager.extras.putString("resultMsg", protocolManager.sessionId);
						Message temp =  protocolManager.replyHandler.obtainMessage();
						temp.setData(protocolManager.extras);
						temp.sendToTarget();	
					}
				}else{
					protocolManager.sessionId+=" 验证失败";
				}
			}else if (msg.serviceCmd.equals("MPaySvc.RequestPayAccount")) { //支付
				if (msg.getResultCode() == 1000) {
					byte[] dataByte = msg.getWupBuffer();
					UniPacket uniPacket = new UniPacket(true);
					uniPacket.setEncodeName("UTF-8");
					uniPacket.decode(dataByte);
					try{
						HashMap<String,String> tmp=new HashMap<String,String>();
						tmp.put("","");
						
						tmp = (HashMap<String,String>)uniPacket.get("RequestpayRsp");
						
						protocolManager.extras.putInt("result", Integer.parseInt(tmp.get("result")));
						protocolManager.extras.putString("tenpayurl", tmp.get("tenpayurl"));
						protocolManager.extras.putInt("cash", Integer.parseInt(tmp.get("cash")));
						protocolManager.extras.putString("busiflow", tmp.get("busiflow"));
						protocolManager.extras.putString("orderid", tmp.get("orderid"));
						Message temp =  protocolManager.replyHandler.obtainMessage();
						temp.setData(protocolManager.extras);
						temp.sendToTarget();		
					}catch(Exception e){
						protocolManager.sessionId=e.toString();
						protocolManager.extras.putInt("result", -7);
						protocolManager.extras.putString("resultMsg", protocolManager.sessionId);
						Message temp =  protocolManager.replyHandler.obtainMessage();
						temp.setData(protocolManager.extras);
						temp.sendToTarget();	
					}
				}else{
					protocolManager.sessionId+=" 验证失败";
				}
			}else if (msg.serviceCmd.equals("MPaySvc.SearchOrder")) {
				if (msg.getResultCode() == 1000) {
					byte[] dataByte = msg.getWupBuffer();
					UniPacket uniPacket = new UniPacket(true);
					uniPacket.setEncodeName("UTF-8");
					uniPacket.decode(dataByte);
					
					SearchRsp searchRsp =new SearchRsp();
					searchRsp = (SearchRsp)uniPacket.get("SearchRsp");
					protocolManager.extras.putInt("cash", ChargeStepActivity.chargeCash);
					protocolManager.extras.putInt("result", searchRsp.result);
					protocolManager.extras.putString("orderid", searchRsp.orderid);
					Message temp =  protocolManager.searchHandler.obtainMessage();
					temp.setData(protocolManager.extras);
					temp.sendToTarget();				
				}else{
					protocolManager.sessionId+=" 验证失败";
				}
			}else if (msg.serviceCmd.equals("MPaySvc.GetOpenService")) {
					byte[] dataByte = msg.getWupBuffer();
					UniPacket uniPacket = new UniPacket(true);
					uniPacket.setEncodeName("UTF-8");
					uniPacket.decode(dataByte);
					try{
						ArrayList<ServiceUnit> servicelist = (ArrayList<ServiceUnit>)uniPacket.get("OpenServices");
						protocolManager.extras.putString("time", servicelist.get(0).opentime);
						Message temp =  protocolManager.replyHandler.obtainMessage();
						temp.setData(protocolManager.extras);
						temp.sendToTarget();	
					}catch(Exception e){
						protocolManager.sessionId=e.toString();
						protocolManager.extras.putInt("result", -7);
						protocolManager.extras.putString("resultMsg", protocolManager.sessionId);
						Message temp =  protocolManager.replyHandler.obtainMessage();
						temp.setData(protocolManager.extras);
						temp.sendToTarget();	
					}
			}else if (msg.serviceCmd.equals("MPaySvc.KeepBeat")) {
					byte[] dataByte = msg.getWupBuffer();
					UniPacket uniPacket = new UniPacket(true);
					uniPacket.setEncodeName("UTF-8");
					uniPacket.decode(dataByte);
					
					KeepBeatRsp keepBeatRsp = (KeepBeatRsp)uniPacket.get("KeepBeatRsp");
			}else{
				protocolManager.sessionId="服务无法解析 "+msg;
				protocolManager.extras.putInt("result", -6);
				protocolManager.extras.putString("resultMsg", protocolManager.sessionId);
				Message temp =  protocolManager.replyHandler.obtainMessage();
				temp.setData(protocolManager.extras);
				temp.sendToTarget();	
			}
	}

	public void onSendMsgError(ToServiceMsg msg, int subMsgType,
			String wording) {
		protocolManager.sessionId="发送信息失败";
		protocolManager.extras.putInt("result", -2);
		protocolManager.extras.putString("resultMsg", protocolManager.sessionId);
		Message temp =  protocolManager.replyHandler.obtainMessage();
		temp.setData(protocolManager.extras);
		temp.sendToTarget();
	}

	public void onUserNoLogin(String uin, ToServiceMsg msg,
			FromServiceMsg fromServiceMsg) {
		if(protocolManager.replyHandler!=null){
			protocolManager.sessionId = "用户身份失效，需要重新登录 ";
			protocolManager.extras.putInt("result", -4);
			protocolManager.extras.putString("resultMsg", protocolManager.sessionId);
			Message temp =  protocolManager.replyHandler.obtainMessage();
			temp.setData(protocolManager.extras);
			temp.sendToTarget();
		}
	}

	public void onWaiteRespTimeout(ToServiceMsg msg) {
		protocolManager.sessionId="信息超时";
		protocolManager.extras.putInt("result", -3);
		protocolManager.extras.putString("resultMsg", protocolManager.sessionId);
		Message temp =  protocolManager.replyHandler.obtainMessage();
		temp.setData(protocolManager.extras);
		temp.sendToTarget();
	}
	
}
