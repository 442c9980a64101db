package com.common.file.entity;

import java.util.List;

/**
 * One bucket of the storage gateway: type 0 is the write bucket, the others are read by domain.
 * expiration is in milliseconds; functions holds the OssTypeEnum values this bucket may use.
 */
public class OssConfig {
    private int id;
    private int type;
    private String bucketName;
    private String domain;
    private String endpoint;
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private long expiration;
    private List<Integer> functions;
    private String watermark;
    private String amKey;
    private String pmKey;
    private long urlEffectiveSecond;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getDomain() {
        return domain;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public long getExpiration() {
        return expiration;
    }

    public List<Integer> getFunctions() {
        return functions;
    }

    public String getWatermark() {
        return watermark;
    }

    public String getAmKey() {
        return amKey;
    }

    public String getPmKey() {
        return pmKey;
    }

    public long getUrlEffectiveSecond() {
        return urlEffectiveSecond;
    }
}
