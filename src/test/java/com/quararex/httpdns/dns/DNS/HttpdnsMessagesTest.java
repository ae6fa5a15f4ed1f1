package com.quararex.httpdns.dns.DNS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.InvalidProtocolBufferException;
import com.quararex.httpdns.dns.DNS.HttpdnsQueryRequestBeanOuterClass.HttpdnsQueryRequestBean;
import com.quararex.httpdns.dns.DNS.HttpdnsQueryResponseModelOuterClass.HttpdnsQueryResponseModel;
import com.quararex.httpdns.dns.DNS.HttpdnsQueryResponseModelOuterClass.HttpdnsQueryResponseModel.DomainHost;

import org.junit.Test;

public class HttpdnsMessagesTest {

    @Test
    public void queryAndReplyRoundTrip() throws Exception {
        byte[] query = HttpdnsQueryRequestBean.newBuilder().setAppid("A0008").setLati("31.2")
                .setLongi("121.5").setImei("8600").setCapSsid("Home").setNetModel("w").build().toByteArray();
        HttpdnsQueryRequestBean parsed = HttpdnsQueryRequestBean.parseFrom(query);
        assertEquals("A0008", parsed.getAppid());
        assertEquals("121.5", parsed.getLongi());
        assertEquals("Home", parsed.getCapSsid());
        assertEquals("", parsed.getMac());

        byte[] reply = HttpdnsQueryResponseModel.newBuilder().setRetCd("0").setCacheTime("600")
                .addDomainHosts(DomainHost.newBuilder().setDomain("feed.example").addHost("10.0.0.1").addHost("10.0.0.2"))
                .addDomainHosts(DomainHost.newBuilder().setDomain("ad.example").addHost("10.0.0.3"))
                .build().toByteArray();
        HttpdnsQueryResponseModel model = HttpdnsQueryResponseModel.parseFrom(reply);
        assertEquals("600", model.getCacheTime());
        assertEquals(2, model.getDomainHostsCount());
        assertEquals("10.0.0.2", model.getDomainHosts(0).getHost(1));
        assertEquals("ad.example", model.getDomainHosts(1).getDomain());
        assertEquals(reply.length, model.getSerializedSize());
    }

    @Test
    public void truncatedReplyIsRejected() {
        byte[] reply = HttpdnsQueryResponseModel.newBuilder().setRetMsg("a message long enough").build().toByteArray();
        byte[] cut = java.util.Arrays.copyOf(reply, reply.length - 3);
        try {
            HttpdnsQueryResponseModel.parseFrom(cut);
            throw new AssertionError("parsed a truncated reply");
        } catch (InvalidProtocolBufferException e) {
            assertTrue(e.getUnfinishedMessage() instanceof HttpdnsQueryResponseModel);
        }
    }
}
