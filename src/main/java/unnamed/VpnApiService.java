package unnamed;

public interface VpnApiService {
    @z60("User-Agent: SecureLinkAgent (Android; SV1 [SV{v=02.01; f=05;}])")
    @b60("remote/info?lang=en")
    hd<String> getRealmInfo(@cx0("realm") String realm);

    @z60("User-Agent: SecureLinkAgent (Android; SV1 [SV{v=02.01; f=05;}])")
    @vs0("remote/logincheck")
    hd<String> checkLogin(@qb String body,
                          @x60("FSV_PUBLIC_IP") String publicIP,
                          @x60("FSV_EMS_SN") String emsSN,
                          @x60("EMSSN_tenant") String tenant);

    @z60("User-Agent: SecureLinkAgent (Android; SV1 [SV{v=02.01; f=05;}])")
    @b60("remote/login?lang=en")
    hd<String> login(@cx0("realm") String realm,
                     @x60("FSV_PUBLIC_IP") String publicIP,
                     @x60("FSV_EMS_SN") String emsSN,
                     @x60("EMSSN_tenant") String tenant);
}
