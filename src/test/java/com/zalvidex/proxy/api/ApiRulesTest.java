package com.zalvidex.proxy.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.Gson;
import com.zalvidex.proxy.bean.ConfigureOnlineModel;
import com.zalvidex.proxy.bean.FreeNodesModel;
import com.zalvidex.proxy.bean.IPConfigureModel;
import com.zalvidex.proxy.bean.WrapData;
import com.zalvidex.proxy.util.Decoder;
import com.zalvidex.proxy.util.HashUtils;
import com.zalvidex.proxy.util.SystemUtils;
import com.zalvidex.standin.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.phprpc.util.PHPSerializer;
import org.robolectric.RobolectricTestRunner;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import retrofit2.HttpException;

/**
 * The rules the config and server jobs rest on: node order, the server payload's decoding and the
 * request sign.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiRulesTest {

    private static FreeNodesModel node(int loss, int delay) {
        FreeNodesModel node = new FreeNodesModel();
        node.setPacketLoss(loss);
        node.setPacketetDely(delay);
        return node;
    }

    @Test
    public void nodesSortByLossThenDelay() {
        FreeNodesModel lossy = node(5, 10), slow = node(0, 80), fast = node(0, 20);
        List<FreeNodesModel> nodes = new ArrayList<>(Arrays.asList(lossy, slow, fast));
        Collections.sort(nodes, NodeManager.getInstance().nodeComparator);
        assertEquals(Arrays.asList(fast, slow, lossy), nodes);
    }

    @Test
    public void decoderOpensThePayloadAndRefusesATamperedOne() throws Exception {
        String json = "{\"ip\":\"127.0.0.1\",\"port\":18388,\"method\":\"aes-256-cfb\",\"passwd\":\"p\"}";
        String payload = ApiServer.encrypt("s:" + json.length() + ":\"" + json + "\";");
        String decoded = Decoder.decode(payload);
        String unserialized = (String) new PHPSerializer().unserialize(decoded.getBytes(), String.class);
        assertEquals(18388, new Gson().fromJson(unserialized, IPConfigureModel.class).getPort());

        String inner = new String(java.util.Base64.getDecoder().decode(payload));
        String tampered = inner.replaceFirst("\"value\":\"(.)", "\"value\":\"" + (inner.contains("\"value\":\"A") ? "B" : "A"));
        try {
            Decoder.decode(java.util.Base64.getEncoder().encodeToString(tampered.getBytes()));
            fail("a tampered payload was opened");
        } catch (GeneralSecurityException expected) {
            assertTrue(expected.getMessage().contains("MAC"));
        }
    }

    @Test
    public void theServerRefusesAWrongSign() throws Exception {
        com.zalvidex.proxy.StandIn.api();
        ApiService api = ApiClient.getInstance().getService();
        ConfigureOnlineModel conf = api.getConfig(SystemUtils.getInstallId()).toBlocking().first().getData();
        String sign = HashUtils.hash(conf.getToken() + SystemUtils.getInstallId() + conf.getTimestamp() + "getServer");
        WrapData<?> ok = api.getServer(conf.getUid(), "jp", conf.getTimestamp(), sign).toBlocking().first();
        assertTrue(ok.isSuccessed());
        try {
            api.getServer(conf.getUid(), "jp", conf.getTimestamp(), sign.replace('a', 'b') + "0").toBlocking().first();
            fail("a wrong sign was accepted");
        } catch (HttpException expected) {
            assertEquals(403, expected.code());
        }
    }
}
