/*
 * Handles server replies for two service commands: a config-service reply that either refreshes
 * the mobile or Wi-Fi SSO server list or applies an SDK configuration, and a gray-check reply that
 * records the uin. onRecvResp dispatches by serviceCmd. For iCmdType 16 it builds ServerAddress
 * lists, hands them to ServerConfig and sets the next refresh deadline on GlobalManagerImpl. For
 * 32 it calls handleSdkConfig, which cuts tagged sections out of sConf and sEspConf and saves them
 * through GlobalManagerImpl.configStore. All results go into static state shared with
 * GlobalManagerImpl.
 */
package com.tencent.qphone.base.kernel;

import KQQConfig.GetServerListResV2;
import KQQConfig.GrayUinCheckRes;
import KQQConfig.SDKConfRes;
import KQQConfig.SsoServerInfo;

import android.os.RemoteException;

import com.qq.jce.wup.ObjectCreateException;
import com.qq.jce.wup.UniPacket;
import com.tencent.qphone.base.BaseConstants;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.util.BaseApplication;

import java.util.ArrayList;
import java.util.List;

class ConfigRespListener extends ActionListener {
	/**
	 * Send errors, action results and response timeouts are ignored; only received responses are
	 * acted on.
	 */
	@Override
	public void onSendMsgError(ToServiceMsg toServiceMsg, int errorCode, String errorMsg) {
	}

	@Override
	public void onActionResult(FromServiceMsg msg) throws RemoteException {
	}

	@Override
	public void onWaiteRespTimeout(ToServiceMsg toServiceMsg) {
	}

	@Override
	public void onRecvResp(ToServiceMsg toMsg, FromServiceMsg fromMsg) {
		// Any service command other than the two below is ignored.
		if (fromMsg.serviceCmd.equals("ConfigService.ClientReq")) {
			UniPacket wup = new UniPacket(true);
			wup.setEncodeName("UTF-8");
			wup.decode(fromMsg.getWupBuffer());
			((Integer) wup.getByClass("iResult", 0)).intValue();
			int iCmdType = (Integer) wup.getByClass("iCmdType", 0);
			// Network type comes from the request's extras: 0 selects the mobile list and 1 the
			// Wi-Fi list. Other values store no list and set no deadline.
			int iNeworkType = toMsg.extraData.getInt("__extraNeworkType");
			// Stays 0 when the reply has no list, so the clamp below turns it into the one-hour
			// minimum.
			int iServerInterval = 0;
			if (iCmdType == 16) {
				GetServerListResV2 res = (GetServerListResV2) wup
						.getByClass("GetServerListResV2", new GetServerListResV2());
				if (res != null) {
					iServerInterval = res.iSecInterval;
					List<ServerAddress> servers = new ArrayList<ServerAddress>();
					StringBuffer sbTemp = new StringBuffer();
					// An empty list leaves the stored list untouched and logs nothing.
					if (iNeworkType == 0) {
						if (res.v2G3GList.size() > 0) {
							for (SsoServerInfo server : (ArrayList<SsoServerInfo>) res.v2G3GList) {
								ServerAddress address = ServerAddress.fromServerInfo(server);
								servers.add(address);
								sbTemp.append(address.toString() + ";");
							}
							// Lists are persisted only when neither validation mode nor debug SSO
							// is on; otherwise they are only logged.
							if (BaseApplication.validateMode == false && BaseConstants.isUseDebugSso == false) {
								ServerConfig.storeMobileSsoList(servers);
							} else {
								LogImpl.d("GlobalManagerImpl", "debug mode, skip store sso for " + sbTemp.toString());
							}
						}
					} else if (iNeworkType == 1) {
						if (res.vWifiList.size() > 0) {
							StringBuffer sbTemp2 = new StringBuffer();
							servers.clear();
							for (SsoServerInfo server : (ArrayList<SsoServerInfo>) res.vWifiList) {
								ServerAddress address = ServerAddress.fromServerInfo(server);
								// Every Wi-Fi entry gets this same networkCode before it is
								// stored.
								address.networkCode = "00000";
								servers.add(address);
								sbTemp2.append(address.toString() + ";");
							}
							if (BaseApplication.validateMode == false && BaseConstants.isUseDebugSso == false) {
								ServerConfig.storeWifiSsoList(servers);
							} else {
								LogImpl.d("GlobalManagerImpl", "debug mode, skip store sso for " + sbTemp2.toString());
							}
						}
					}
				} else {
					LogImpl.d("GlobalManagerImpl", "received sso list is null.");
				}
				// Clamps the interval to one hour through one day: 600 becomes 3600, 100000
				// becomes 86400, and 7200 stays.
				if (iServerInterval < 3600) {
					iServerInterval = 3600;
				}
				if (iServerInterval > 86400) {
					iServerInterval = 86400;
				}
				if (iNeworkType == 0) {
					// Deadline in epoch milliseconds. iServerInterval*1000 is int math, but after
					// the clamp it is at most 86,400,000, so it fits.
					GlobalManagerImpl.mobileSsoTime = System.currentTimeMillis() + iServerInterval * 1000;
					GlobalManagerImpl.saveMobileSsoTime();
				} else if (iNeworkType == 1) {
					GlobalManagerImpl.wifiSsoTime = System.currentTimeMillis() + iServerInterval * 1000;
					GlobalManagerImpl.saveWifiSsoTime();
				}
			} else if (iCmdType == 32) {
				SDKConfRes res = (SDKConfRes) wup.getByClass("SDKConfRes", new SDKConfRes());
				handleSdkConfig(res);
			}
		} else if (fromMsg.serviceCmd.equals("GrayUinPro.Check")) {
			// Code 1000 marks a successful check. The uin is recorded as checked before decoding,
			// so it stays recorded even if decoding throws.
			if (fromMsg.getResultCode() == 1000) {
				GlobalManagerImpl.grayCheckedUins.add(fromMsg.uin);
				try {
					byte[] resp = fromMsg.getWupBuffer();
					UniPacket wup = new UniPacket();
					wup.decode(resp);
					GrayUinCheckRes res = (GrayUinCheckRes) wup.getByClass("res", new GrayUinCheckRes());
					LogImpl.d("GlobalManagerImpl", "role received gray resp uin:"
							+ fromMsg.uin + " appid:" + fromMsg.appId + " status:" + res.status);
					// Status 1 also adds the uin to grayUinSet; other statuses leave it only in
					// grayCheckedUins.
					if (res.status == 1) {
						GlobalManagerImpl.grayUinSet.add(fromMsg.getUin());
					}
				} catch (ObjectCreateException e) {
					LogImpl.logWarn("GlobalManagerImpl", "...role# gray check error", e);
				}
			} else {
				LogImpl.d("GlobalManagerImpl", "...role gray check fail " + fromMsg);
			}
		}
	}

	private void handleSdkConfig(SDKConfRes res) {
		// Only a reply with iResult 1 is applied. An empty sConf returns early and also skips the
		// sEspConf part.
		if (res == null || res.iResult != 1) {
			return;
		}
		String iconfstr = res.sConf;
		if (iconfstr == null || iconfstr.length() == 0) {
			LogImpl.d("GlobalManagerImpl", "handle config, res.sConf null, return");
			return;
		}
		// If either the stored version or the stored time is newer than the reply, the sConf part
		// is skipped, but sEspConf is still processed below.
		if (GlobalManagerImpl.iConfVersion > res.iConfVersion || GlobalManagerImpl.iConfSdkLastTime > res.iGetSdkLastTime) {
			LogImpl.d("GlobalManagerImpl", "handle config, iConfVersion or iGetSdkLastTime is obsolete, skip...");
		} else {
			int confBegin = 0;
			int confEnd = 0;
			// Version and time are saved before any section is parsed. A reply missing CommConf or
			// APPIDConf still advances them, then returns without touching sEspConf.
			GlobalManagerImpl.iConfVersion = res.iConfVersion;
			GlobalManagerImpl.iConfSdkLastTime = res.iGetSdkLastTime;
			GlobalManagerImpl.configStore.n_setConfig("__loginSdk_iConfVersionKey", String.valueOf(res.iConfVersion));
			GlobalManagerImpl.configStore.n_setConfig("__loginSdk_iConfSdkLastTimeKey", String.valueOf(res.iGetSdkLastTime));

			String msfConf = "";
			confBegin = iconfstr.indexOf("<MSF>");
			confEnd = iconfstr.indexOf("</MSF>");
			if (confBegin != -1 && confEnd != -1 && confBegin < confEnd) {
				// Cuts the MSF section out so later searches cannot see it. For example,
				// 'a<MSF>x</MSF>b' gives msfConf 'x' and leaves 'ab'.
				msfConf = iconfstr.substring("<MSF>".length() + confBegin, confEnd);
				iconfstr = iconfstr.substring(0, confBegin) +
						iconfstr.substring("</MSF>".length() + confEnd, iconfstr.length());
			} else {
				LogImpl.d("GlobalManagerImpl", "handle config MSF null, skip");
			}

			confBegin = iconfstr.indexOf("<CommConf>");
			confEnd = iconfstr.indexOf("</CommConf>");
			String commConf = "";
			// CommConf and APPIDConf are both required. A missing or misordered tag pair aborts
			// the method and leaves the version keys already stored.
			if (confBegin != -1 && confEnd != -1 && confBegin < confEnd) {
				commConf = iconfstr.substring("<CommConf>".length() + confBegin, confEnd);
			} else {
				LogImpl.d("GlobalManagerImpl", "handle config CommConf error");
				return;
			}

			confBegin = iconfstr.indexOf("<APPIDConf>");
			confEnd = iconfstr.indexOf("</APPIDConf>");
			String appidConf = "";
			if (confBegin != -1 && confEnd != -1 && confBegin < confEnd) {
				appidConf = iconfstr.substring("<APPIDConf>".length() + confBegin, confEnd);
			} else {
				LogImpl.d("GlobalManagerImpl", "handle config APPIDConf error");
				return;
			}

			// MSF is written only when non-empty, so an older MSF value survives. Adjacent tags
			// such as '<CommConf></CommConf>' yield an empty section, which clears AppConf or
			// UserCommCon instead.
			if (msfConf != null && msfConf.length() != 0) {
				String conf = GlobalManagerImpl.strToHex(msfConf);
				LogImpl.d("GlobalManagerImpl", "msf " + conf);
				GlobalManagerImpl.configStore.n_setConfig("__loginSdk_iconf_Msf", conf);
			}
			if (appidConf != null && appidConf.length() != 0) {
				String conf = GlobalManagerImpl.strToHex(appidConf);
				GlobalManagerImpl.configStore.n_setConfig("__loginSdk_iconf_AppConf", conf);
			} else {
				GlobalManagerImpl.configStore.n_setConfig("__loginSdk_iconf_AppConf", "");
			}
			if (commConf != null && commConf.length() != 0) {
				String conf = GlobalManagerImpl.strToHex(commConf);
				GlobalManagerImpl.configStore.n_setConfig("__loginSdk_iconf_UserCommCon", conf);
			} else {
				GlobalManagerImpl.configStore.n_setConfig("__loginSdk_iconf_UserCommCon", "");
			}
		}

		// sEspConf is handled whether or not the sConf part was skipped as obsolete.
		iconfstr = res.sEspConf;
		if (iconfstr == null || iconfstr.length() == 0) {
			LogImpl.d("GlobalManagerImpl", "handle config, res.sEspConf null, return");
			return;
		}
		int confBegin = iconfstr.indexOf("<UserConf>");
		int confEnd = iconfstr.indexOf("</UserConf>");
		String userConf = "";
		// A missing UserConf only skips its own store; the Esp time is still saved below.
		if (confBegin != -1 && confEnd != -1 && confBegin < confEnd) {
			userConf = iconfstr.substring("<UserConf>".length() + confBegin, confEnd);
		} else {
			LogImpl.d("GlobalManagerImpl", "handle config UserConf skip");
		}
		if (userConf != null && userConf.length() != 0) {
			String userConfhex = GlobalManagerImpl.strToHex(userConf);
			GlobalManagerImpl.configStore.n_setConfig("__loginSdk_iconf_UserConf", userConfhex);
		}
		GlobalManagerImpl.configStore.n_setConfig("__loginSdk_iConfGetEspLastTimeKe",
				String.valueOf(res.iGetEspLastTime));
		LogImpl.d("GlobalManagerImpl", "handle config ok");
	}
}
