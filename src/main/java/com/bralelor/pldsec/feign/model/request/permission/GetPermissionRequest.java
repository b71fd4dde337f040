/*
 * Carries a user-group id and name, a device-group id and name, an id, and a title, each sent
 * under the JSON key given by @JsonProperty. Callers get a builder from builder(), set values
 * through the chained setters, and finish with build(). build() passes the builder to the
 * protected constructor, which first delegates to BaseRequest and then copies the six fields.
 * Fields left unset are null in the result.
 */
package com.bralelor.pldsec.feign.model.request.permission;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.bralelor.pldsec.feign.model.request.BaseRequest;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * With callSuper set to true, equality also depends on the inherited BaseRequest fields. Lombok's
 * setters let a built request be modified afterwards.
 */
@Getter
@Setter
@ToString
@EqualsAndHashCode(callSuper = true)
public class GetPermissionRequest extends BaseRequest {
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

    /**
     * This id has no constraint attached. Omitting id(...) on the builder leaves it null.
     */
    @JsonProperty(value = "id")
    private String id;

    // 权限组
    @JsonProperty(value = "title")
    private String title;

    /**
     * super(b) copies the base fields from the same builder before the six local fields are
     * copied. A new field missing from this list is silently dropped.
     */
    protected GetPermissionRequest(GetPermissionRequestBuilder<?, ?> b) {
        super(b);
        this.userGroupId = b.userGroupId;
        this.userGroupName = b.userGroupName;
        this.deviceGroupId = b.deviceGroupId;
        this.deviceGroupName = b.deviceGroupName;
        this.id = b.id;
        this.title = b.title;
    }

    /**
     * Only the private implementation can be instantiated, and it is returned under the abstract
     * wildcard type.
     */
    public static GetPermissionRequestBuilder<?, ?> builder() {
        return new GetPermissionRequestBuilderImpl();
    }

    /**
     * The self-referencing bound on B lets inherited base setters return this builder type, so
     * calls such as id(...) can follow them.
     */
    public static abstract class GetPermissionRequestBuilder<C extends GetPermissionRequest, B extends GetPermissionRequestBuilder<C, B>>
            extends BaseRequestBuilder<C, B> {
        private String userGroupId;
        private String userGroupName;
        private String deviceGroupId;
        private String deviceGroupName;
        private String id;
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

        /**
         * Shares the wire name id with the field. A later call overwrites an earlier one.
         */
        @JsonProperty(value = "id")
        public B id(final String id) {
            this.id = id;
            return self();
        }

        @JsonProperty(value = "title")
        public B title(final String title) {
            this.title = title;
            return self();
        }

        /**
         * The concrete subclass returns this. Each setter depends on it to continue the chain with
         * the right type.
         */
        protected abstract B self();

        public abstract C build();

        /**
         * Lists the base builder's text first, then all six pending values, with null shown for
         * any not set.
         */
        public String toString() {
            return "GetPermissionRequest.GetPermissionRequestBuilder(super=" + super.toString() + ", userGroupId=" + this.userGroupId + ", userGroupName=" + this.userGroupName + ", deviceGroupId=" + this.deviceGroupId + ", deviceGroupName=" + this.deviceGroupName + ", id=" + this.id + ", title=" + this.title + ")";
        }
    }

    private static final class GetPermissionRequestBuilderImpl
            extends GetPermissionRequestBuilder<GetPermissionRequest, GetPermissionRequestBuilderImpl> {
        @Override
        protected GetPermissionRequestBuilderImpl self() {
            return this;
        }

        /**
         * Builds a new request from the current builder state on each call, so the builder can be
         * reused.
         */
        @Override
        public GetPermissionRequest build() {
            return new GetPermissionRequest(this);
        }
    }
}
