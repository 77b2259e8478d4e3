/*
 * Checks the login call that Operation runs against the test server. The send helper fills a login
 * request for a plate and a password, runs extcuteLogin, and checks that the returned Message
 * wraps the same Command; each test then reads the outcome from that Command's _isSuccess and
 * _resData fields. One test points HttpDataService.HOST_URL at a local HTTP server that answers
 * with plain text, and puts the URL back afterwards.
 */
package com.lanmeno.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Message;

import com.lanmeno.AppTest;
import com.lanmeno.net.HttpDataService;
import com.lanmeno.net.request.LoginRequestBean;
import com.lanmeno.net.response.LoginResponseBean;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class OperationLoginTest extends AppTest {

	/**
	 * The city code always comes from Constant, so only the plate and the password vary between
	 * tests; the call returns with the Command already filled.
	 */
	private static Command send(String plate, String password) throws Exception {
		LoginRequestBean request = new LoginRequestBean();
		request.setVehNum(plate);
		request.setPwd(password);
		request.setCityCode(Constant.CITYCODE);
		Command cmd = new Command(Constant.LOGIN, null);
		cmd._param = request;
		Message msg = Operation.getInstance().extcuteLogin(RuntimeEnvironment.getApplication(), cmd);
		assertEquals(Constant.LOGIN, msg.what);
		assertSame(cmd, msg.obj);
		return cmd;
	}

	@Test
	public void rightPasswordGivesTheVehicle() throws Exception {
		Command cmd = send("粤B12345", "123456");
		assertEquals(Constant.SUCCESS, cmd._isSuccess);
		LoginResponseBean bean = (LoginResponseBean) cmd._resData;
		assertEquals("1001", bean.getVehId());
		assertEquals("1", bean.getIsVip());
	}

	@Test
	public void wrongPasswordOrPlateFailsWithTheServersReason() throws Exception {
		// A failed login still leaves a LoginResponseBean in _resData, so the server's reason can
		// be read: one reason for a wrong password and another for an unknown plate.
		Command cmd = send("粤B12345", "654321");
		assertEquals(Constant.FAILURE, cmd._isSuccess);
		assertEquals("密码错误", ((LoginResponseBean) cmd._resData).getErrorDesc());
		assertEquals("该车牌号未注册", ((LoginResponseBean) send("粤B99999", "123456")._resData).getErrorDesc());
	}

	@Test
	public void replyThatIsNotXmlFails() throws Exception {
		// Port 0 lets the system pick a free loopback port. Every path gets status 200, so the
		// only thing wrong with the reply is that its body is not XML.
		HttpServer proxy = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		proxy.createContext("/", exchange -> {
			byte[] page = "502 Bad Gateway".getBytes("UTF-8");
			exchange.sendResponseHeaders(200, page.length);
			exchange.getResponseBody().write(page);
			exchange.close();
		});
		proxy.start();
		String hostUrl = HttpDataService.HOST_URL;
		// HOST_URL is a mutable static shared by every request, so it is swapped here and must be
		// restored; the "/main" path is kept with only the host and port changed.
		HttpDataService.HOST_URL = "http://127.0.0.1:" + proxy.getAddress().getPort() + "/main";
		try {
			Command cmd = send("粤B12345", "123456");
			assertNull(cmd._resData);
			assertEquals(Constant.FAILURE, cmd._isSuccess);
		} finally {
			HttpDataService.HOST_URL = hostUrl;
			proxy.stop(0);
		}
	}
}
