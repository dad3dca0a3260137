/*
 * Routes the outcome of a login request back to that request's own action listener. Success and
 * verify-code responses become login callbacks when the listener is a LoginActionListener, and
 * otherwise go to it as the raw response. Business code 235 rebuilds the login buffer from this
 * object's retry fields and resends the same message. Every other code, as well as send errors and
 * timeouts, ends in failRequest. All callbacks act on the ToServiceMsg captured at construction,
 * not on the one passed in.
 */
package com.tencent.qphone.base.kernel;

import android.os.RemoteException;

import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.util.LoginActionListener;
import com.tencent.qphone.base.util.QLog;
import com.tencent.qphone.base.util.Utils;

class LoginRetryListener extends ActionListener
{
  /**
   * These fields are inputs for rebuilding the request after a 235 response. They go to
   * LoginCodec.buildLoginBuffer unchanged, so they must hold the original login parameters before
   * any response arrives.
   */
  int retry;
  boolean isResend;
  byte[] data;
  int cmd;
  boolean autoFill;
  byte[] vcCookie;
  ToServiceMsg sMsg;

  public LoginRetryListener(ToServiceMsg s)
  {
    // The callbacks ignore their own ToServiceMsg argument and always use this stored message.
    sMsg = s;
  }

  @Override
  public void onSendMsgError(ToServiceMsg s, int errorCode, String errorMsg)
  {
    // Send errors keep the caller's code and message. A timeout instead gets the fixed code 1002.
    failRequest(sMsg, errorCode, errorMsg);
  }

  @Override
  public void onWaiteRespTimeout(ToServiceMsg s) {
    failRequest(sMsg, 1002, "等待应答超时");
  }

  @Override
  public void onRecvResp(ToServiceMsg s, FromServiceMsg d)
  {
    // On success the stat is reported before the listener is called, so a slow or failing listener
    // cannot lose the sample.
    if (d.isSuccess()) {
      StatReporter.report(0L, ReportConst.ReportEvent.ESE_Success, ReportConst.ReportKey.ESK_LOGIN);
      LoginActionListener lall = null;
      if ((sMsg.actionListener instanceof LoginActionListener)) {
        lall = (LoginActionListener)sMsg.actionListener;
      }
      // A listener that is not a LoginActionListener gets the raw response. A RemoteException from
      // it is only logged, so the request is not failed a second time.
      if (lall == null)
        try {
          sMsg.actionListener.onRecvFromMsg(d);
        }
        catch (RemoteException e) {
          QLog.i(LoginHandler.TAG, e.toString(), e);
        }
      else
        lall.onLoginSucc(LoginCodec.loadAccount(d.getUin()));
    }
    // 235: the login request has to be rebuilt and sent again
    else if (d.getBusinessFailCode() == 235)
      try {
        // This overwrites the wup buffer of the same ToServiceMsg and resends it, so uin, command
        // and listener carry over. Any exception while building or sending ends the request with
        // code 1009.
        byte[] buffer = LoginCodec.buildLoginBuffer(sMsg.getUin(), data, isResend, retry, cmd, autoFill, vcCookie);
        sMsg.putWupBuffer(buffer);
        GlobalManagerImpl.sendInternal(sMsg);
      } catch (Exception e) {
        QLog.i(LoginHandler.TAG, "create login msg error ", e);
        failRequest(sMsg, 1009, "发送请求失败");
      }
    // 2002: the server asks for a verify code
    else if (d.getBusinessFailCode() == 2002)
    {
      StatReporter.report(0L, ReportConst.ReportEvent.ESE_VerifyCode, ReportConst.ReportKey.ESK_LOGIN);

      LoginActionListener lall = null;
      if ((sMsg.actionListener instanceof LoginActionListener)) {
        lall = (LoginActionListener)sMsg.actionListener;
      }
      // The picture bytes and note text come from the response's extraData under the keys "pic"
      // and "notestr".
      if (lall == null)
        try {
          sMsg.actionListener.onRecvFromMsg(d);
        }
        catch (RemoteException e) {
          QLog.d(LoginHandler.TAG, e.toString(), e);
        }
      else
        lall.onLoginRecvVerifyCode(d.getUin(), d.extraData.getByteArray("pic"), d.extraData.getString("notestr"));
    }
    else
    {
      // Any other business code reaches the listener with the server's own code and message.
      failRequest(sMsg, d.getBusinessFailCode(), d.getBusinessFailMsg());
    }
  }

  /**
   * Builds a synthetic response from the request's uin, command, app id and SSO sequence. A
   * LoginActionListener gets onLoginFailed with the code and message read back from that response,
   * and any other listener gets onActionResult.
   */
  static void failRequest(ToServiceMsg sMsg, int errorCode, String errorMsg) {
    FromServiceMsg fMsg = Utils.constructResponse(sMsg.getUin(), sMsg.serviceCmd, sMsg.getAppId(), 1001, errorCode, errorMsg, null, sMsg.getRequestSsoSeq());

    if ((sMsg.actionListener instanceof LoginActionListener)) {
      LoginActionListener lall = (LoginActionListener)sMsg.actionListener;
      lall.onLoginFailed(sMsg.getUin(), fMsg.getBusinessFailCode(), fMsg.getBusinessFailMsg());
    }
    else {
      try {
        sMsg.actionListener.onActionResult(fMsg);
      } catch (RemoteException e) {
        QLog.i(LoginHandler.TAG, e.toString(), e);
      }
    }
  }
}
