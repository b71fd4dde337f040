/*
 * Carries a user-group id and name, a device-group id and name, and a title, with the JSON key of
 * each set by @JsonProperty. Instances come from builder(). Setters on the abstract builder store
 * values, and build() on the private concrete builder passes the builder to the protected
 * constructor. That constructor lets BaseRequest copy its own builder state first, then copies
 * these five fields. The two generic parameters let setters inherited from BaseRequestBuilder keep
 * returning the subclass builder type.
 */
package com.bralelor.pldsec.feign.model.request.permission;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.bralelor.pldsec.feign.model.request.BaseRequest;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import javax.validation.constraints.Size;

/**
 * Because callSuper is true, equals and hashCode also compare the BaseRequest state. The generated
 * setters leave a built request mutable.
 */
@Getter
@Setter
@ToString
@EqualsAndHashCode(callSuper = true)
public class CreatePermissionRequest extends BaseRequest {
    //用户组_id
    @JsonProperty(value = "ugrp_id")
    private String userGroupId;

    //用户组_name
    @JsonProperty(value = "ugrp_name")
    private String userGroupName;

    //设备组_id
    @JsonProperty(value = "dgrp_id")
    private String deviceGroupId;

    //设备组_name
    @JsonProperty(value = "dgrp_name")
    private String deviceGroupName;

    // 权限组
    @JsonProperty(value = "title")
    @Size(max = 120)
    private String title;

    /**
     * A field that is added to the class but not copied here is lost at build(). A field whose
     * setter was never called stays null.
     */
    protected CreatePermissionRequest(CreatePermissionRequestBuilder<?, ?> b) {
        super(b);
        this.userGroupId = b.userGroupId;
        this.userGroupName = b.userGroupName;
        this.deviceGroupId = b.deviceGroupId;
        this.deviceGroupName = b.deviceGroupName;
        this.title = b.title;
    }

    /**
     * For example, builder().userGroupId("a").title("t").build() yields a request with those two
     * fields set and the other three null.
     */
    public static CreatePermissionRequestBuilder<?, ?> builder() {
        return new CreatePermissionRequestBuilderImpl();
    }

    /**
     * C is the type that build() produces and B is the builder's own type. Subclasses can narrow
     * both and still chain the setters declared here.
     */
    public static abstract class CreatePermissionRequestBuilder<C extends CreatePermissionRequest, B extends CreatePermissionRequestBuilder<C, B>>
            extends BaseRequestBuilder<C, B> {
        private String userGroupId;
        private String userGroupName;
        private String deviceGroupId;
        private String deviceGroupName;
        private String title;

        @JsonProperty(value = "ugrp_id")
        public B userGroupId(final String userGroupId) {
            this.userGroupId = userGroupId;
            return self();
        }

        @JsonProperty(value = "ugrp_name")
        public B userGroupName(final String userGroupName) {
            this.userGroupName = userGroupName;
            return self();
        }

        @JsonProperty(value = "dgrp_id")
        public B deviceGroupId(final String deviceGroupId) {
            this.deviceGroupId = deviceGroupId;
            return self();
        }

        @JsonProperty(value = "dgrp_name")
        public B deviceGroupName(final String deviceGroupName) {
            this.deviceGroupName = deviceGroupName;
            return self();
        }

        @JsonProperty(value = "title")
        public B title(final String title) {
            this.title = title;
            return self();
        }

        /**
         * Every setter returns self(), so a chain keeps the concrete builder type instead of
         * dropping to this abstract one.
         */
        protected abstract B self();

        public abstract C build();

        /**
         * Puts the BaseRequestBuilder text first, then this builder's pending values, including
         * nulls for fields not yet set.
         */
        public String toString() {
            return "CreatePermissionRequest.CreatePermissionRequestBuilder(super=" + super.toString()
                    + ", userGroupId=" + this.userGroupId + ", userGroupName=" + this.userGroupName
                    + ", deviceGroupId=" + this.deviceGroupId + ", deviceGroupName=" + this.deviceGroupName
                    + ", title=" + this.title + ")";
        }
    }

    private static final class CreatePermissionRequestBuilderImpl
            extends CreatePermissionRequestBuilder<CreatePermissionRequest, CreatePermissionRequestBuilderImpl> {
        @Override
        protected CreatePermissionRequestBuilderImpl self() {
            return this;
        }

        /**
         * Each call creates a new request from the builder's current values, so one builder can
         * produce several requests.
         */
        @Override
        public CreatePermissionRequest build() {
            return new CreatePermissionRequest(this);
        }
    }
}
