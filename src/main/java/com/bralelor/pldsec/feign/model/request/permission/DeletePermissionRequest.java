/*
 * Carries a user-group id and name, a device-group id and name, an id, and a title, each mapped to
 * a JSON key by @JsonProperty. A caller starts with builder(), chains setters that store values on
 * the abstract builder, and calls build() on the private concrete builder. build() hands the
 * builder to the protected constructor, which runs BaseRequest's copy through super(b) and then
 * copies these six fields. Unlike the create request, title here has no size constraint.
 */
package com.bralelor.pldsec.feign.model.request.permission;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.bralelor.pldsec.feign.model.request.BaseRequest;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * equals and hashCode include BaseRequest's state because callSuper is true. Setters remain
 * available after build(), so a shared request can still be changed.
 */
@Getter
@Setter
@ToString
@EqualsAndHashCode(callSuper = true)
public class DeletePermissionRequest extends BaseRequest {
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
     * Nothing in the builder or the constructor requires this id to be set, so a request built
     * without calling id(...) holds null here.
     */
    @JsonProperty(value = "id")
    private String id;

    // 权限组
    @JsonProperty(value = "title")
    private String title;

    /**
     * Copies exactly the six builder fields. When a field is added, it must be added here, in the
     * builder, and in the builder's toString, or its value never reaches the request.
     */
    protected DeletePermissionRequest(DeletePermissionRequestBuilder<?, ?> b) {
        super(b);
        this.userGroupId = b.userGroupId;
        this.userGroupName = b.userGroupName;
        this.deviceGroupId = b.deviceGroupId;
        this.deviceGroupName = b.deviceGroupName;
        this.id = b.id;
        this.title = b.title;
    }

    /**
     * The returned builder has wildcard type parameters, yet chained calls still type-check
     * because each setter returns self().
     */
    public static DeletePermissionRequestBuilder<?, ?> builder() {
        return new DeletePermissionRequestBuilderImpl();
    }

    /**
     * B is bound to this builder's own type, so setters inherited from BaseRequestBuilder and
     * those declared here can be mixed in any order in one chain.
     */
    public static abstract class DeletePermissionRequestBuilder<C extends DeletePermissionRequest, B extends DeletePermissionRequestBuilder<C, B>>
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
         * Stores the value under the same JSON name, id, that the field carries. Calling it twice
         * keeps only the last value.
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
         * Subclasses return this, typed as B, which is what lets every setter's return value be
         * chained.
         */
        protected abstract B self();

        public abstract C build();

        /**
         * super.toString() supplies the base builder's part ahead of the six local fields.
         */
        public String toString() {
            return "DeletePermissionRequest.DeletePermissionRequestBuilder(super=" + super.toString()
                    + ", userGroupId=" + this.userGroupId + ", userGroupName=" + this.userGroupName
                    + ", deviceGroupId=" + this.deviceGroupId + ", deviceGroupName=" + this.deviceGroupName
                    + ", id=" + this.id + ", title=" + this.title + ")";
        }
    }

    private static final class DeletePermissionRequestBuilderImpl
            extends DeletePermissionRequestBuilder<DeletePermissionRequest, DeletePermissionRequestBuilderImpl> {
        @Override
        protected DeletePermissionRequestBuilderImpl self() {
            return this;
        }

        /**
         * A fresh request is created on every call, copying whatever the builder holds at that
         * moment.
         */
        @Override
        public DeletePermissionRequest build() {
            return new DeletePermissionRequest(this);
        }
    }
}
