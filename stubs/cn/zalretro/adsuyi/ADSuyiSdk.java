// A plain stand-in for the ADSuyi SDK (issue 15 writes the fuller one): only the member AdGate
// calls. There is no device advertising id here, so the OAID is empty.
package cn.zalretro.adsuyi;

public class ADSuyiSdk {
    private static final ADSuyiSdk INSTANCE = new ADSuyiSdk();

    public static ADSuyiSdk getInstance() {
        return INSTANCE;
    }

    public String getOAID() {
        return "";
    }
}
