package com.common.file.entity;

import java.util.List;

/**
 * The storage gateway's configuration: the buckets, the upload rules and whether they apply.
 */
public class FileConfig {
    private List<OssConfig> cloudStorageConfigList;
    private List<AllowFileRule> allowFileRuleList;
    private boolean validateFlag;

    public List<OssConfig> getCloudStorageConfigList() {
        return cloudStorageConfigList;
    }

    public List<AllowFileRule> getAllowFileRuleList() {
        return allowFileRuleList;
    }

    public boolean getValidateFlag() {
        return validateFlag;
    }
}
