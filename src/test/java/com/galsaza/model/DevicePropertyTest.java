/*
 * Feeds DeviceProperty.parse one device status JSON reply and checks the fields it maps. These
 * include keys mapped to other field names, a numeric port, hex flag strings read as ints, and the
 * case where securemode is 0 and psk is missing.
 */
package com.galsaza.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DevicePropertyTest {

    /**
     * Every value arrives as a JSON string, so the numeric and hex ones must be converted by the
     * parser.
     */
    private static final String STATUS = "{\"ssid\":\"Speaker_1\",\"hardware\":\"A31\",\"firmware\":\"4.2.1\","
            + "\"uuid\":\"uuid:1\",\"eth2\":\"0.0.0.0\",\"apcli0\":\"192.168.1.20\",\"essid\":\"486f6d65\","
            + "\"expired\":\"0\",\"internet\":\"1\",\"netstat\":\"2\",\"language\":\"en_us\",\"Release\":\"20160101\","
            + "\"WifiChannel\":\"6\",\"securemode\":\"1\",\"psk\":\"secret\",\"VersionUpdate\":\"1\",\"NewVer\":\"4.2.2\","
            + "\"streams\":\"0x80010400\",\"plm_support\":\"0x6\",\"capability\":\"0x80000\",\"uart_pass_port\":\"8899\","
            + "\"DeviceName\":\"Kitchen\"}";

    @Test
    public void readsGetStatusEx() {
        DeviceProperty p = DeviceProperty.parse(STATUS);

        assertEquals("Home", p.essid);
        assertEquals("6", p.channel);
        assertEquals("secret", p.password);
        // uart_pass_port becomes an Integer object, hence the intValue call.
        assertEquals(8899, p.port.intValue());
        assertEquals("4.2.2", p.newVersion);
        assertEquals("Kitchen", p.deviceName);
        assertEquals(6, p.plmSupport);
        assertEquals(0x80000, p.capability);
        assertTrue(p.isInternetAvailable());
    }

    @Test
    public void highHexBitsStayFlags() {
        DeviceProperty p = DeviceProperty.parse(STATUS);

        // 0x80010400 has its top bit set, so as an int it is negative. The test expects that same
        // bit pattern rather than an overflow error or a clamped value.
        assertEquals(0x80010400, p.streams);
        assertEquals(0x400, p.streams & 0x400);
    }

    @Test
    public void openNetworkNeedsNoPsk() {
        // With psk removed and securemode set to 0, the password must be an empty string, not
        // null, and later fields must still be parsed.
        DeviceProperty p = DeviceProperty.parse(STATUS.replace("\"securemode\":\"1\",\"psk\":\"secret\",", "\"securemode\":\"0\","));

        assertEquals("", p.password);
        assertEquals("Kitchen", p.deviceName);
    }
}
