/*
 * Receives business-channel callbacks and turns each into a result Bundle for the UI. Each path
 * writes through ProtocolManager's status message and extras Bundle. Most paths post that Bundle
 * to the reply handler with obtainMessage and sendToTarget; order search posts to the search
 * handler instead. The int result key carries the outcome: -1 code timeout, -2 send failure, -3
 * response timeout, -4 login expired, -5 business code received, -6 unknown command, -7 decode or
 * service failure. Success paths put 0 or the server's own result. Responses are routed on
 * serviceCmd, and most commands decode the payload only when the result code is 1000.
 */
package unnamed;

import KQQConfig.SignatureResp;

import TMPS.KeepBeatRsp;
import TMPS.OrderRsp;
import TMPS.SearchRsp;
import TMPS.ServiceUnit;

import android.os.Message;

import com.qq.jce.wup.UniPacket;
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

	/**
	 * Called when the service asks for a business verification code. The code data itself is not
	 * kept; only result -5 and a status text are posted.
	 */
	public void onRecvBusinCode(int busiType, int busiCode,
			String text, int busiLeftTimes, byte[] busiData,
			String appCodeToMsf) {
		ProtocolManager.setStatusMessage(protocolManager, "收到业务验证码");
		ProtocolManager.getExtras(protocolManager).putInt("result", -5);
		ProtocolManager.getExtras(protocolManager).putString("resultMsg", ProtocolManager.getStatusMessage(protocolManager));
		Message reply =  ProtocolManager.getReplyHandler(protocolManager).obtainMessage();
		reply.setData(ProtocolManager.getExtras(protocolManager));
		reply.sendToTarget();
	}

	public void onRecvBusinCodeTimeout(FromServiceMsg msg) {
		// 验证码超时
		ProtocolManager.setStatusMessage(protocolManager, "验证码超时");
		// Result -1 marks the code timeout for the receiving screen.
		ProtocolManager.getExtras(protocolManager).putInt("result", -1);
		ProtocolManager.getExtras(protocolManager).putString("resultMsg", ProtocolManager.getStatusMessage(protocolManager));
		Message reply =  ProtocolManager.getReplyHandler(protocolManager).obtainMessage();
		reply.setData(ProtocolManager.getExtras(protocolManager));
		reply.sendToTarget();
	}

	public void onRecvBusinResp(ToServiceMsg sentMsg, FromServiceMsg msg) {
			// The status text starts as the response's string form, and the signature, search and
			// non-1000 branches append a verdict to it.
			ProtocolManager.setStatusMessage(protocolManager, "收到回应 "+msg);
			// The signature check decodes SignatureResp under key res with the packet's default
			// encoding, while the other branches set UTF-8. Only the status text changes, and no
			// message is posted for this command.
			if (msg.serviceCmd.equals("PhSigLcId.Check")) { //签名check
				if (msg.getResultCode() == 1000) {
					byte[] dataByte = msg.getWupBuffer();
					UniPacket uniPacket = new UniPacket(true);
					uniPacket.decode(dataByte);
					SignatureResp resp = uniPacket.getByClass(
							"res", new SignatureResp());
					QLog.d(ProtocolManager.getLoginTag(), "...role# "
							+ resp.status);
					// A status of 1 appends the valid-signature note; any other value appends the
					// invalid one.
					if(resp.status==1) ProtocolManager.setStatusMessage(protocolManager, ProtocolManager.getStatusMessage(protocolManager)+" 签名合法");else ProtocolManager.setStatusMessage(protocolManager, ProtocolManager.getStatusMessage(protocolManager)+" 签名非法");
					
				}else{
					ProtocolManager.setStatusMessage(protocolManager, ProtocolManager.getStatusMessage(protocolManager)+" 验证失败");
				}
			}else if (msg.serviceCmd.equals("MPaySvc.SearchPayer")) { //查询付款人
				if (msg.getResultCode() == 1000) {
					byte[] dataByte = msg.getWupBuffer();
					UniPacket uniPacket = new UniPacket(true);
					uniPacket.setEncodeName("UTF-8");
					uniPacket.decode(dataByte);
					ArrayList<HashMap<String,String>> list=new ArrayList<HashMap<String,String>>();
					HashMap<String,String> tmp=new HashMap<String,String>();
					
					tmp.put("","");
					list.add(tmp);	
				}else{
					ProtocolManager.setStatusMessage(protocolManager, ProtocolManager.getStatusMessage(protocolManager)+" 验证失败");
				}
			}else if (msg.serviceCmd.equals("MPaySvc.GetBalance")) { //账户余额
				if (msg.getResultCode() == 1000) {
					byte[] dataByte = msg.getWupBuffer();
					UniPacket uniPacket = new UniPacket(true);
					uniPacket.setEncodeName("UTF-8");
					uniPacket.decode(dataByte);
					try{
						// If the packet holds another type under OrderRsp, the cast throws
						// ClassCastException, which the catch turns into -7.
						OrderRsp ordresp = (OrderRsp)uniPacket.get("OrderRsp");
						ProtocolManager.getExtras(protocolManager).putInt("result", 0);
						ProtocolManager.getExtras(protocolManager).putString("QB", uniPacket.get("QBCnt") +"");
						ProtocolManager.getExtras(protocolManager).putString("QD", uniPacket.get("QDCnt") +"");
						ProtocolManager.getExtras(protocolManager).putString("busiflow", "balance");
						Message reply =  ProtocolManager.getReplyHandler(protocolManager).obtainMessage();
						reply.setData(ProtocolManager.getExtras(protocolManager));
						reply.sendToTarget();
					}catch(Exception e){
						ProtocolManager.setStatusMessage(protocolManager, e.toString());
						ProtocolManager.getExtras(protocolManager).putInt("result", -7);
						ProtocolManager.getExtras(protocolManager).putString("resultMsg", ProtocolManager.getStatusMessage(protocolManager));
						Message reply =  ProtocolManager.getReplyHandler(protocolManager).obtainMessage();
						reply.setData(ProtocolManager.getExtras(protocolManager));
						reply.sendToTarget();
					}
				}else{
					// A non-1000 code posts -7 with the status text as resultMsg, the same as a
					// decode failure.
					ProtocolManager.setStatusMessage(protocolManager, ProtocolManager.getStatusMessage(protocolManager)+" 验证失败");
					ProtocolManager.getExtras(protocolManager).putInt("result", -7);
					ProtocolManager.getExtras(protocolManager).putString("resultMsg", ProtocolManager.getStatusMessage(protocolManager));
					Message reply =  ProtocolManager.getReplyHandler(protocolManager).obtainMessage();
					reply.setData(ProtocolManager.getExtras(protocolManager));
					reply.sendToTarget();
				}
			}else if (msg.serviceCmd.equals("MPaySvc.RequestPay")) { //支付
				if (msg.getResultCode() == 1000) {
					byte[] dataByte = msg.getWupBuffer();
					UniPacket uniPacket = new UniPacket(true);
					uniPacket.setEncodeName("UTF-8");
					uniPacket.decode(dataByte);
					try{
						OrderRsp ordresp = (OrderRsp)uniPacket.get("OrderRsp");
						ProtocolManager.getExtras(protocolManager).putInt("result", ordresp.result);
						ProtocolManager.getExtras(protocolManager).putString("orderid", ordresp.orderid);
						ProtocolManager.getExtras(protocolManager).putInt("cash", ordresp.cash);
						ProtocolManager.getExtras(protocolManager).putString("busiflow", ordresp.busiflow);
						Message reply =  ProtocolManager.getReplyHandler(protocolManager).obtainMessage();
						reply.setData(ProtocolManager.getExtras(protocolManager));
						reply.sendToTarget();		
					}catch(Exception e){
						ProtocolManager.setStatusMessage(protocolManager, e.toString());
						ProtocolManager.getExtras(protocolManager).putInt("result", -7);
						ProtocolManager.getExtras(protocolManager).putString("resultMsg", ProtocolManager.getStatusMessage(protocolManager));
						Message reply =  ProtocolManager.getReplyHandler(protocolManager).obtainMessage();
						reply.setData(ProtocolManager.getExtras(protocolManager));
						reply.sendToTarget();	
					}
				}else{
					ProtocolManager.setStatusMessage(protocolManager, ProtocolManager.getStatusMessage(protocolManager)+" 验证失败");
					ProtocolManager.getExtras(protocolManager).putInt("result", -7);
					ProtocolManager.getExtras(protocolManager).putString("resultMsg", ProtocolManager.getStatusMessage(protocolManager));
					Message reply =  ProtocolManager.getReplyHandler(protocolManager).obtainMessage();
					reply.setData(ProtocolManager.getExtras(protocolManager));
					reply.sendToTarget();
				}
			}else if (msg.serviceCmd.equals("MPaySvc.RequestPayAccount")) { //支付
				if (msg.getResultCode() == 1000) {
					byte[] dataByte = msg.getWupBuffer();
					UniPacket uniPacket = new UniPacket(true);
					uniPacket.setEncodeName("UTF-8");
					uniPacket.decode(dataByte);
					try{
						HashMap<String,String> tmp = (HashMap<String,String>)uniPacket.get("RequestpayRsp");
						
						ProtocolManager.getExtras(protocolManager).putInt("result", Integer.parseInt(tmp.get("result")));
						ProtocolManager.getExtras(protocolManager).putString("tenpayurl", tmp.get("tenpayurl"));
						ProtocolManager.getExtras(protocolManager).putInt("cash", Integer.parseInt(tmp.get("cash")));
						ProtocolManager.getExtras(protocolManager).putString("busiflow", tmp.get("busiflow"));
						ProtocolManager.getExtras(protocolManager).putString("orderid", tmp.get("orderid"));
						Message reply =  ProtocolManager.getReplyHandler(protocolManager).obtainMessage();
						reply.setData(ProtocolManager.getExtras(protocolManager));
						reply.sendToTarget();		
					}catch(Exception e){
						ProtocolManager.setStatusMessage(protocolManager, e.toString());
						ProtocolManager.getExtras(protocolManager).putInt("result", -7);
						ProtocolManager.getExtras(protocolManager).putString("resultMsg", ProtocolManager.getStatusMessage(protocolManager));
						Message reply =  ProtocolManager.getReplyHandler(protocolManager).obtainMessage();
						reply.setData(ProtocolManager.getExtras(protocolManager));
						reply.sendToTarget();	
					}
				}else{
					ProtocolManager.setStatusMessage(protocolManager, ProtocolManager.getStatusMessage(protocolManager)+" 验证失败");
					ProtocolManager.getExtras(protocolManager).putInt("result", -7);
					ProtocolManager.getExtras(protocolManager).putString("resultMsg", ProtocolManager.getStatusMessage(protocolManager));
					Message reply =  ProtocolManager.getReplyHandler(protocolManager).obtainMessage();
					reply.setData(ProtocolManager.getExtras(protocolManager));
					reply.sendToTarget();
				}
			}else if (msg.serviceCmd.equals("MPaySvc.SearchOrder")) {
				if (msg.getResultCode() == 1000) {
					byte[] dataByte = msg.getWupBuffer();
					UniPacket uniPacket = new UniPacket(true);
					uniPacket.setEncodeName("UTF-8");
					uniPacket.decode(dataByte);
					
					SearchRsp searchRsp = (SearchRsp)uniPacket.get("SearchRsp");
					// The reply goes to the search handler, not the reply handler.
					ProtocolManager.getExtras(protocolManager).putInt("cash", ChargeStepActivity.selectedAmount);
					ProtocolManager.getExtras(protocolManager).putInt("result", searchRsp.result);
					ProtocolManager.getExtras(protocolManager).putString("orderid", searchRsp.orderid);
					Message reply =  ProtocolManager.getSearchHandler(protocolManager).obtainMessage();
					reply.setData(ProtocolManager.getExtras(protocolManager));
					reply.sendToTarget();				
				}else{
					ProtocolManager.setStatusMessage(protocolManager, ProtocolManager.getStatusMessage(protocolManager)+" 验证失败");
				}
			}else if (msg.serviceCmd.equals("MPaySvc.GetOpenService")) {
					byte[] dataByte = msg.getWupBuffer();
					UniPacket uniPacket = new UniPacket(true);
					uniPacket.setEncodeName("UTF-8");
					uniPacket.decode(dataByte);
					try{
						ArrayList<ServiceUnit> servicelist = (ArrayList<ServiceUnit>)uniPacket.get("OpenServices");
						ProtocolManager.getExtras(protocolManager).putString("time", servicelist.get(0).opentime);
						Message reply =  ProtocolManager.getReplyHandler(protocolManager).obtainMessage();
						reply.setData(ProtocolManager.getExtras(protocolManager));
						reply.sendToTarget();	
					}catch(Exception e){
						ProtocolManager.setStatusMessage(protocolManager, e.toString());
						ProtocolManager.getExtras(protocolManager).putInt("result", -7);
						ProtocolManager.getExtras(protocolManager).putString("resultMsg", ProtocolManager.getStatusMessage(protocolManager));
						Message reply =  ProtocolManager.getReplyHandler(protocolManager).obtainMessage();
						reply.setData(ProtocolManager.getExtras(protocolManager));
						reply.sendToTarget();	
					}
			}else if (msg.serviceCmd.equals("MPaySvc.KeepBeat")) {
					byte[] dataByte = msg.getWupBuffer();
					UniPacket uniPacket = new UniPacket(true);
					uniPacket.setEncodeName("UTF-8");
					uniPacket.decode(dataByte);
					
					KeepBeatRsp keepBeatRsp = (KeepBeatRsp)uniPacket.get("KeepBeatRsp");
			}else{
				// Any other command posts -6, with the response text in resultMsg.
				ProtocolManager.setStatusMessage(protocolManager, "服务无法解析 "+msg);
				ProtocolManager.getExtras(protocolManager).putInt("result", -6);
				ProtocolManager.getExtras(protocolManager).putString("resultMsg", ProtocolManager.getStatusMessage(protocolManager));
				Message reply =  ProtocolManager.getReplyHandler(protocolManager).obtainMessage();
				reply.setData(ProtocolManager.getExtras(protocolManager));
				reply.sendToTarget();	
			}
	}

	/**
	 * A send failure posts -2; subMsgType and wording are not used.
	 */
	public void onSendMsgError(ToServiceMsg msg, int subMsgType,
			String wording) {
		ProtocolManager.setStatusMessage(protocolManager, "发送信息失败");
		ProtocolManager.getExtras(protocolManager).putInt("result", -2);
		ProtocolManager.getExtras(protocolManager).putString("resultMsg", ProtocolManager.getStatusMessage(protocolManager));
		Message reply =  ProtocolManager.getReplyHandler(protocolManager).obtainMessage();
		reply.setData(ProtocolManager.getExtras(protocolManager));
		reply.sendToTarget();
	}

	public void onUserNoLogin(String uin, ToServiceMsg msg,
			FromServiceMsg fromServiceMsg) {
		// Only this callback checks the reply handler for null first, so a login expiry with no
		// handler set is dropped silently.
		if(ProtocolManager.getReplyHandler(protocolManager)!=null){
			ProtocolManager.setStatusMessage(protocolManager, "用户身份失效，需要重新登录 ");
			ProtocolManager.getExtras(protocolManager).putInt("result", -4);
			ProtocolManager.getExtras(protocolManager).putString("resultMsg", ProtocolManager.getStatusMessage(protocolManager));
			Message reply =  ProtocolManager.getReplyHandler(protocolManager).obtainMessage();
			reply.setData(ProtocolManager.getExtras(protocolManager));
			reply.sendToTarget();
		}
	}

	/**
	 * No response within the wait period posts -3.
	 */
	public void onWaiteRespTimeout(ToServiceMsg msg) {
		ProtocolManager.setStatusMessage(protocolManager, "信息超时");
		ProtocolManager.getExtras(protocolManager).putInt("result", -3);
		ProtocolManager.getExtras(protocolManager).putString("resultMsg", ProtocolManager.getStatusMessage(protocolManager));
		Message reply =  ProtocolManager.getReplyHandler(protocolManager).obtainMessage();
		reply.setData(ProtocolManager.getExtras(protocolManager));
		reply.sendToTarget();
	}
	
}
