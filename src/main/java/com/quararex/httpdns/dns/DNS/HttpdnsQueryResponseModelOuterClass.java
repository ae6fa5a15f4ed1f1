/*
 * Defines the protocol buffer messages of an HTTP DNS query response: an outer message holding
 * cacheTime_, retCd_ and retMsg_ strings plus a repeated list of DomainHost entries, each pairing
 * a domain string with an ordered list of host strings. Input enters through the static parseFrom
 * and parseDelimitedFrom overloads, which all hand DEFAULT_INSTANCE to the matching static method
 * on o, and wire tags are decoded in the MERGE_FROM_STREAM branch of each dynamicMethod. Output
 * goes through getSerializedSize and writeTo, which must count and emit exactly the same fields in
 * the same order. The field mutators are private, so outside code changes values only through each
 * Builder, which calls copyOnWrite() before forwarding to its instance.
 */
package com.quararex.httpdns.dns.DNS;


import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

/**
 * Holder class only: the private constructor prevents instances, and every usable type is a nested
 * member.
 */
public final class HttpdnsQueryResponseModelOuterClass {
    private HttpdnsQueryResponseModelOuterClass() {
    }

    /**
     * Empty body: no extensions are declared here, so calling it with any registry, including
     * null, has no effect.
     */
    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite extensionRegistry) {
    }

    /**
     * Read-only view implemented by both HttpdnsQueryResponseModel and its Builder, so code that
     * only reads fields can accept either one.
     */
    public interface HttpdnsQueryResponseModelOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        String getCacheTime();

        com.google.protobuf.ByteString getCacheTimeBytes();

        List<HttpdnsQueryResponseModel.DomainHost> getDomainHostsList();

        HttpdnsQueryResponseModel.DomainHost getDomainHosts(int index);

        int getDomainHostsCount();

        String getRetCd();

        com.google.protobuf.ByteString getRetCdBytes();

        String getRetMsg();

        com.google.protobuf.ByteString getRetMsgBytes();
    }

    /**
     * Top-level response message. Values live directly on the instance; the private setters and
     * clearers below are reached only through Builder, whose methods call copyOnWrite() before
     * each change.
     */
    public static final class HttpdnsQueryResponseModel extends
            com.google.protobuf.GeneratedMessageLite<
                    HttpdnsQueryResponseModel, HttpdnsQueryResponseModel.Builder> implements
            HttpdnsQueryResponseModelOrBuilder {
        /**
         * Only touched in the VISIT branch, where bits from other are OR-ed in; no shown accessor
         * reads or sets it.
         */
        private int bitField0_;

        /**
         * Gives every field a non-null starting value. The isEmpty() calls in getSerializedSize,
         * writeTo and VISIT depend on this, since a null string there would throw.
         */
        private HttpdnsQueryResponseModel() {
            cacheTime_ = "";
            domainHosts_ = emptyProtobufList();
            retCd_ = "";
            retMsg_ = "";
        }

        /**
         * One entry of the repeated domainHosts field: a domain string as field 1 and an ordered,
         * possibly empty, repeated list of host strings as field 2.
         */
        public static final class DomainHost extends
                com.google.protobuf.GeneratedMessageLite<
                        DomainHost, DomainHost.Builder> implements
                DomainHostOrBuilder {
            private int bitField0_;

            /**
             * Same non-null rule as the outer message: every serialization path calls
             * domain_.isEmpty(), so domain_ must never be null.
             */
            private DomainHost() {
                domain_ = "";
                host_ = emptyProtobufList();
            }

            /**
             * Field numbers pair with wire type 2 in the MERGE_FROM_STREAM tags: field 1 gives 1
             * << 3 | 2 = 10, field 2 gives 2 << 3 | 2 = 18.
             */
            public static final int DOMAIN_FIELD_NUMBER = 1;
            private String domain_;

            public String getDomain() {
                return domain_;
            }

            /**
             * Converts domain_ through com.google.protobuf.ByteString.a on every call; the result is not stored, so
             * repeated calls repeat the conversion.
             */
            public com.google.protobuf.ByteString getDomainBytes() {
                return com.google.protobuf.ByteString.copyFromUtf8(domain_);
            }

            /**
             * Rejects null explicitly to keep domain_ non-null; an empty string is accepted and
             * means writeTo skips field 1.
             */
            private void setDomain(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                domain_ = value;
            }

            private void setDomainBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // The check runs before the assignment, so domain_ is overwritten only once the
                // check returns normally.
                com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
                domain_ = value.toStringUtf8();
            }

            public static final int HOST_FIELD_NUMBER = 2;
            /**
             * Starts as emptyProtobufList() and may be replaced by a different list object in
             * ensureHostIsMutable or clearHost, so a reference taken from getHostList can stop
             * tracking the field after a change.
             */
            private com.google.protobuf.Internal.ProtobufList<String> host_;

            /**
             * Returns the field list itself, not a copy; Builder.getHostList wraps it in
             * Collections.unmodifiableList before handing it out.
             */
            public List<String>
            getHostList() {
                return host_;
            }

            public int getHostCount() {
                return host_.size();
            }

            /**
             * No bounds check here; an index outside 0 to getHostCount() - 1 is left to host_.get.
             */
            public String getHost(int index) {
                return host_.get(index);
            }

            public com.google.protobuf.ByteString
            getHostBytes(int index) {
                return com.google.protobuf.ByteString.copyFromUtf8(host_.get(index));
            }

            /**
             * Every host mutator calls this first: whenever host_.isModifiable() returns false, host_ is
             * replaced by mutableCopy(host_) before the change is made.
             */
            private void ensureHostIsMutable() {
                if (!host_.isModifiable()) {
                    host_ =
                            mutableCopy(host_);
                }
            }

            /**
             * The null check comes before ensureHostIsMutable, so a rejected call leaves host_ as
             * it was.
             */
            private void setHost(
                    int index, String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureHostIsMutable();
                host_.set(index, value);
            }

            private void addHost(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureHostIsMutable();
                host_.add(value);
            }

            /**
             * No null check on values itself; the elements are handed to com.google.protobuf.AbstractMessageLite.addAll only
             * after ensureHostIsMutable has run.
             */
            private void addAllHost(
                    Iterable<String> values) {
                ensureHostIsMutable();
                com.google.protobuf.AbstractMessageLite.addAll(
                        values, host_);
            }

            /**
             * Replaces the list instead of emptying it, so a list obtained earlier from
             * getHostList keeps its old contents.
             */
            private void clearHost() {
                host_ = emptyProtobufList();
            }

            /**
             * Byte form of addHost: it rejects null, runs the UTF-8 check, makes the list
             * replaceable, and only then appends value.toStringUtf8().
             */
            private void addHostBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
                ensureHostIsMutable();
                host_.add(value.toStringUtf8());
            }

            /**
             * Size in bytes of exactly what writeTo emits. The first computed value is stored in
             * memoizedSerializedSize, and later calls return it directly while that field is not
             * -1.
             */
            @Override
            public int getSerializedSize() {
                int size = memoizedSerializedSize;
                if (size != -1) {
                    return size;
                }
                size = 0;
                // An empty domain is skipped here just as in writeTo. Both methods must agree, or
                // the stored size will not match the bytes actually written.
                if (!domain_.isEmpty()) {
                    size += com.google.protobuf.CodedOutputStream.computeStringSize(1, getDomain());
                }
                // The loop calls com.google.protobuf.CodedOutputStream.computeStringSizeNoTag(host) without a field number, so the per-entry tag
                // bytes are not part of dataSize and are added after the loop.
                int dataSize = 0;
                for (int i = 0; i < host_.size(); i++) {
                    dataSize += com.google.protobuf.CodedOutputStream.computeStringSizeNoTag(host_.get(i));
                }
                // Worked example: for hosts "a" and "b", size gains the dataSize of both strings
                // plus 2 more, one for each tag 18, which is below 128.
                size += dataSize;
                // one tag byte per repeated host entry
                size += 1 * getHostList().size();
                // Cached so later calls return at the -1 check above without recounting.
                memoizedSerializedSize = size;
                return size;
            }

            /**
             * Writes domain as field 1 only when it is non-empty, then each host as field 2 in
             * list order. An empty host list writes nothing for field 2, while empty host strings
             * inside the list are still written.
             */
            @Override
            public void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
                if (!domain_.isEmpty()) {
                    output.writeString(1, getDomain());
                }
                for (int i = 0; i < host_.size(); i++) {
                    output.writeString(2, host_.get(i));
                }
            }

            /**
             * All parseFrom and parseDelimitedFrom overloads pass DEFAULT_INSTANCE to the matching
             * static method on o. They differ only in the input type and in whether an extension
             * registry is passed along.
             */
            public static DomainHost parseFrom(
                    com.google.protobuf.ByteString data)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static DomainHost parseFrom(
                    com.google.protobuf.ByteString data,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return com.google.protobuf.GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static DomainHost parseFrom(byte[] data)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static DomainHost parseFrom(
                    byte[] data,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return com.google.protobuf.GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static DomainHost parseFrom(InputStream input)
                    throws IOException {
                return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
            }

            public static DomainHost parseFrom(
                    InputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return com.google.protobuf.GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static DomainHost parseDelimitedFrom(InputStream input)
                    throws IOException {
                return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
            }

            public static DomainHost parseDelimitedFrom(
                    InputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static DomainHost parseFrom(
                    com.google.protobuf.CodedInputStream input)
                    throws IOException {
                return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
            }

            public static DomainHost parseFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return com.google.protobuf.GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, input, extensionRegistry);
            }

            /**
             * The cast to Builder matches the NEW_BUILDER branch of dynamicMethod, the only place
             * the private Builder constructor is called.
             */
            public static Builder newBuilder() {
                return (Builder) DEFAULT_INSTANCE.toBuilder();
            }

            /**
             * Starts from the same fresh builder as newBuilder() and then calls
             * mergeFrom(prototype) on it.
             */
            public static Builder newBuilder(DomainHost prototype) {
                return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
            }

            /**
             * Mutable front end for DomainHost. Reads forward straight to instance. Each change
             * calls copyOnWrite() first, then the private mutator on instance, and returns this so
             * calls can be chained.
             */
            public static final class Builder extends
                    com.google.protobuf.GeneratedMessageLite.Builder<
                            DomainHost, Builder> implements
                    DomainHostOrBuilder {
                // Construct using HttpdnsQueryResponseModel.DomainHost.newBuilder()
                private Builder() {
                    // Built around DEFAULT_INSTANCE; changes must go through the methods below so
                    // copyOnWrite() always runs before instance is modified.
                    super(DEFAULT_INSTANCE);
                }

                public String getDomain() {
                    return instance.getDomain();
                }

                public com.google.protobuf.ByteString getDomainBytes() {
                    return instance.getDomainBytes();
                }

                public Builder setDomain(
                        String value) {
                    copyOnWrite();
                    instance.setDomain(value);
                    return this;
                }

                public Builder setDomainBytes(
                        com.google.protobuf.ByteString value) {
                    copyOnWrite();
                    instance.setDomainBytes(value);
                    return this;
                }

                /**
                 * Wrapped in Collections.unmodifiableList so callers cannot add or remove through
                 * the returned view; use addHost, setHost or clearHost instead.
                 */
                public List<String>
                getHostList() {
                    return Collections.unmodifiableList(
                            instance.getHostList());
                }

                public int getHostCount() {
                    return instance.getHostCount();
                }

                public String getHost(int index) {
                    return instance.getHost(index);
                }

                public com.google.protobuf.ByteString
                getHostBytes(int index) {
                    return instance.getHostBytes(index);
                }

                /**
                 * A null value throws NullPointerException from instance.setHost after
                 * copyOnWrite() has already run.
                 */
                public Builder setHost(
                        int index, String value) {
                    copyOnWrite();
                    instance.setHost(index, value);
                    return this;
                }

                public Builder addHost(
                        String value) {
                    copyOnWrite();
                    instance.addHost(value);
                    return this;
                }

                public Builder addAllHost(
                        Iterable<String> values) {
                    copyOnWrite();
                    instance.addAllHost(values);
                    return this;
                }

                /**
                 * The builder has no method to remove one host; calling clearHost and then
                 * addAllHost replaces the whole list.
                 */
                public Builder clearHost() {
                    copyOnWrite();
                    instance.clearHost();
                    return this;
                }

                /**
                 * Same order as the other builder mutators; the UTF-8 and null checks happen
                 * inside instance.addHostBytes, after copyOnWrite().
                 */
                public Builder addHostBytes(
                        com.google.protobuf.ByteString value) {
                    copyOnWrite();
                    instance.addHostBytes(value);
                    return this;
                }
            }

            /**
             * One switch over o.k values covers creating instances, the MAKE_IMMUTABLE step,
             * merging, stream parsing, and lookup of the default and the parser. Any value not
             * listed falls out of the switch and throws UnsupportedOperationException.
             */
            @SuppressWarnings("unchecked")
            @Override
            protected final Object dynamicMethod(
                    com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                    Object arg0, Object arg1) {
                switch (method) {
                    case NEW_MUTABLE_INSTANCE: {
                        return new DomainHost();
                    }
                    // Returns DEFAULT_INSTANCE regardless of field contents; no field is checked
                    // in this branch.
                    case IS_INITIALIZED: {
                        return DEFAULT_INSTANCE;
                    }
                    // Only host_ is acted on here; domain_ is a String and needs no step.
                    case MAKE_IMMUTABLE: {
                        host_.makeImmutable();
                        return null;
                    }
                    case NEW_BUILDER: {
                        return new Builder();
                    }
                    // Merges other into this field by field. For domain_, the visitor gets whether
                    // each side is non-empty along with both values; for host_, it gets both
                    // lists. The result of visitor.a is stored back in each field.
                    case VISIT: {
                        com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                        DomainHost other = (DomainHost) arg1;
                        domain_ = visitor.visitString(!domain_.isEmpty(), domain_,
                                !other.domain_.isEmpty(), other.domain_);
                        host_= visitor.visitList(host_, other.host_);
                        // bitField0_ is combined only when the visitor is o.j.a; with any other
                        // visitor it stays unchanged.
                        if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                            bitField0_ = bitField0_ | other.bitField0_;
                        }
                        return this;
                    }
                    // Reads tags until tag 0 arrives or until input.d rejects an unknown tag. Each
                    // case value is a wire tag, field number << 3 | 2, so 10 is domain and 18 is
                    // one host.
                    case MERGE_FROM_STREAM: {
                        com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
                        com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
                        boolean done = false;
                        while (!done) {
                            try {
                                int tag = input.readTag();
                                switch (tag) {
                                    case 0:
                                        done = true;
                                        break;
                                    // Any other nonzero tag goes to input.skipField(tag). When that
                                    // returns false the loop stops as it would for tag 0;
                                    // otherwise reading continues with the next tag.
                                    default: {
                                        if (!input.skipField(tag)) {
                                            done = true;
                                        }
                                        break;
                                    }
                                    // A repeated occurrence overwrites domain_, so the last one
                                    // read wins. An empty string read here cannot be told apart
                                    // from an absent field.
                                    case 10: {
                                        String s = input.readStringRequireUtf8();

                                        domain_ = s;
                                        break;
                                    }
                                    // Each occurrence appends one host in stream order. It first
                                    // replaces the list with mutableCopy(host_) when host_.isModifiable() is
                                    // false, the same rule as ensureHostIsMutable.
                                    case 18: {
                                        String s = input.readStringRequireUtf8();
                                        if (!host_.isModifiable()) {
                                            host_ = mutableCopy(host_);
                                        }
                                        host_.add(s);
                                        break;
                                    }
                                }
                            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                                // The parse error is given this via e.setUnfinishedMessage(this) and rethrown inside
                                // a RuntimeException, so callers of dynamicMethod see an unchecked
                                // exception whose cause is the r.
                                e.setUnfinishedMessage(this);
                                throw new RuntimeException(e);
                            } catch (IOException e) {
                                // A plain IOException becomes an r carrying only its message and
                                // is wrapped the same way; the original IOException is not kept as
                                // a cause.
                                com.google.protobuf.InvalidProtocolBufferException exception = new com.google.protobuf.InvalidProtocolBufferException(e.getMessage());
                                exception.setUnfinishedMessage(this);
                                throw new RuntimeException(exception);
                            }
                        }
                    }
                    // MERGE_FROM_STREAM has no return of its own, so when its loop ends control
                    // falls through into this case and also returns DEFAULT_INSTANCE.
                    case GET_DEFAULT_INSTANCE: {
                        return DEFAULT_INSTANCE;
                    }
                    // Builds one shared parser lazily with double-checked locking on
                    // DomainHost.class. PARSER is volatile, so a thread that sees it non-null also
                    // sees the fully constructed object, and only the first thread inside the lock
                    // creates it.
                    case GET_PARSER: {
                        if (PARSER == null) {
                            synchronized (DomainHost.class) {
                                if (PARSER == null) {
                                    PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                }
                            }
                        }
                        return PARSER;
                    }
                }
                throw new UnsupportedOperationException();
            }

            /**
             * Shared default with an empty domain and an empty host list. newBuilder, the Builder
             * constructor and every parse overload start from it, so its fields must not be
             * changed.
             */
            private static final DomainHost DEFAULT_INSTANCE;

            static {
                DomainHost defaultInstance = new DomainHost();
                DEFAULT_INSTANCE = defaultInstance;
                // Runs once during class initialization, before any other code can reach
                // DEFAULT_INSTANCE.
                DEFAULT_INSTANCE.makeImmutable();
            }

            public static DomainHost getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            private static volatile com.google.protobuf.Parser<DomainHost> PARSER;

            /**
             * Goes through getParserForType on DEFAULT_INSTANCE instead of reading PARSER
             * directly.
             */
            public static com.google.protobuf.Parser<DomainHost> parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }
        }

        /**
         * Read-only interface implemented by both DomainHost and DomainHost.Builder.
         */
        public interface DomainHostOrBuilder extends
                com.google.protobuf.MessageLiteOrBuilder {

            String getDomain();

            com.google.protobuf.ByteString getDomainBytes();

            List<String>
            getHostList();

            int getHostCount();

            String getHost(int index);

            com.google.protobuf.ByteString getHostBytes(int index);
        }

        /**
         * Field numbers 1 to 4 match the tags decoded in MERGE_FROM_STREAM: 1 → 10, 2 → 18, 3 →
         * 26, 4 → 34, each computed as field << 3 | 2.
         */
        public static final int CACHETIME_FIELD_NUMBER = 1;
        private String cacheTime_;

        public String getCacheTime() {
            return cacheTime_;
        }

        public com.google.protobuf.ByteString getCacheTimeBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(cacheTime_);
        }

        /**
         * Null is rejected so cacheTime_ stays non-null; an empty string is allowed and means
         * writeTo omits field 1.
         */
        private void setCacheTime(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            cacheTime_ = value;
        }

        private void setCacheTimeBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // The check comes before the assignment, so cacheTime_ changes only if it returns
            // normally.
            com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
            cacheTime_ = value.toStringUtf8();
        }

        /**
         * Resets to the default instance's value, which the private constructor set to an empty
         * string, so writeTo then omits field 1.
         */
        private void clearCacheTime() {
            cacheTime_ = getDefaultInstance().getCacheTime();
        }

        public static final int DOMAINHOSTS_FIELD_NUMBER = 2;
        /**
         * Holds DomainHost messages in wire order. Like host_, it may be replaced by a new list
         * object on mutation or clear.
         */
        private com.google.protobuf.Internal.ProtobufList<DomainHost> domainHosts_;

        public List<DomainHost> getDomainHostsList() {
            return domainHosts_;
        }

        /**
         * Same list object as getDomainHostsList, typed as the read-only interface; no copy is
         * made.
         */
        public List<? extends DomainHostOrBuilder>
        getDomainHostsOrBuilderList() {
            return domainHosts_;
        }

        public int getDomainHostsCount() {
            return domainHosts_.size();
        }

        public DomainHost getDomainHosts(int index) {
            return domainHosts_.get(index);
        }

        public DomainHostOrBuilder getDomainHostsOrBuilder(
                int index) {
            return domainHosts_.get(index);
        }

        /**
         * Called before every list mutation below: when domainHosts_.isModifiable() returns false, the field
         * is first replaced with mutableCopy(domainHosts_).
         */
        private void ensureDomainHostsIsMutable() {
            if (!domainHosts_.isModifiable()) {
                domainHosts_ =
                        mutableCopy(domainHosts_);
            }
        }

        private void setDomainHosts(
                int index, DomainHost value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureDomainHostsIsMutable();
            domainHosts_.set(index, value);
        }

        /**
         * No explicit null check: a null builderForValue fails with NullPointerException at
         * build(), after ensureDomainHostsIsMutable has already run.
         */
        private void setDomainHosts(
                int index, DomainHost.Builder builderForValue) {
            ensureDomainHostsIsMutable();
            domainHosts_.set(index, builderForValue.build());
        }

        private void addDomainHosts(DomainHost value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureDomainHostsIsMutable();
            domainHosts_.add(value);
        }

        /**
         * Inserts at index and shifts later entries up by one, per the List contract; valid
         * indexes run from 0 to getDomainHostsCount().
         */
        private void addDomainHosts(
                int index, DomainHost value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureDomainHostsIsMutable();
            domainHosts_.add(index, value);
        }

        private void addDomainHosts(
                DomainHost.Builder builderForValue) {
            ensureDomainHostsIsMutable();
            domainHosts_.add(builderForValue.build());
        }

        private void addDomainHosts(
                int index, DomainHost.Builder builderForValue) {
            ensureDomainHostsIsMutable();
            domainHosts_.add(index, builderForValue.build());
        }

        /**
         * Appends through com.google.protobuf.AbstractMessageLite.addAll only after the list has been made replaceable; values
         * itself is not null-checked here.
         */
        private void addAllDomainHosts(
                Iterable<? extends DomainHost> values) {
            ensureDomainHostsIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(
                    values, domainHosts_);
        }

        /**
         * Swaps in a fresh empty list instead of removing entries, so a list fetched earlier keeps
         * its contents.
         */
        private void clearDomainHosts() {
            domainHosts_ = emptyProtobufList();
        }

        /**
         * Removal shifts later entries down by one; index must lie in 0 to getDomainHostsCount() -
         * 1, per the List contract.
         */
        private void removeDomainHosts(int index) {
            ensureDomainHostsIsMutable();
            domainHosts_.remove(index);
        }

        public static final int RETCD_FIELD_NUMBER = 3;
        private String retCd_;

        public String getRetCd() {
            return retCd_;
        }

        public com.google.protobuf.ByteString getRetCdBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(retCd_);
        }

        /**
         * Same null rule as the other string setters; an empty string means field 3 is not
         * written.
         */
        private void setRetCd(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            retCd_ = value;
        }

        private void setRetCdBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Null check, then UTF-8 check, then store value.toStringUtf8(), the same order as
            // setCacheTimeBytes.
            com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
            retCd_ = value.toStringUtf8();
        }

        /**
         * Restores the empty string held by the default instance, so field 3 disappears from the
         * output.
         */
        private void clearRetCd() {
            retCd_ = getDefaultInstance().getRetCd();
        }

        public static final int RETMSG_FIELD_NUMBER = 4;
        private String retMsg_;

        public String getRetMsg() {
            return retMsg_;
        }

        public com.google.protobuf.ByteString getRetMsgBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(retMsg_);
        }

        private void setRetMsg(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            retMsg_ = value;
        }

        private void setRetMsgBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Same null-then-UTF-8 order as the other byte setters, so retMsg_ is not modified
            // when either check fails.
            com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
            retMsg_ = value.toStringUtf8();
        }

        /**
         * Restores the empty string held by the default instance, so field 4 disappears from the
         * output.
         */
        private void clearRetMsg() {
            retMsg_ = getDefaultInstance().getRetMsg();
        }

        /**
         * Counts the four fields in writeTo's order. Each DomainHost is sized by com.google.protobuf.CodedOutputStream.c with
         * field number 2 passed in, unlike DomainHost's host strings, whose tag bytes are added as
         * a separate sum.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (!cacheTime_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream.computeStringSize(1, getCacheTime());
            }
            // Every entry is counted, even one equal to the default; only the three strings are
            // skipped when empty.
            for (int i = 0; i < domainHosts_.size(); i++) {
                size += com.google.protobuf.CodedOutputStream.computeMessageSize(2, domainHosts_.get(i));
            }
            if (!retCd_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream.computeStringSize(3, getRetCd());
            }
            if (!retMsg_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream.computeStringSize(4, getRetMsg());
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Emits fields in ascending order 1, 2, 3, 4. A message with all defaults writes nothing,
         * matching a getSerializedSize of 0.
         */
        @Override
        public void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
            if (!cacheTime_.isEmpty()) {
                output.writeString(1, getCacheTime());
            }
            for (int i = 0; i < domainHosts_.size(); i++) {
                output.writeMessage(2, domainHosts_.get(i));
            }
            if (!retCd_.isEmpty()) {
                output.writeString(3, getRetCd());
            }
            if (!retMsg_.isEmpty()) {
                output.writeString(4, getRetMsg());
            }
        }

        /**
         * Every static entry point passes DEFAULT_INSTANCE to o. The byte-string and byte-array
         * forms declare r, while the stream and com.google.protobuf.CodedInputStream forms declare IOException.
         */
        public static HttpdnsQueryResponseModel parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static HttpdnsQueryResponseModel parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static HttpdnsQueryResponseModel parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static HttpdnsQueryResponseModel parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static HttpdnsQueryResponseModel parseFrom(InputStream input)
                throws IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static HttpdnsQueryResponseModel parseFrom(
                InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static HttpdnsQueryResponseModel parseDelimitedFrom(InputStream input)
                throws IOException {
            return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static HttpdnsQueryResponseModel parseDelimitedFrom(
                InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static HttpdnsQueryResponseModel parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static HttpdnsQueryResponseModel parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * The cast is valid because the only call to the private Builder constructor is in the
         * NEW_BUILDER branch below.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(HttpdnsQueryResponseModel prototype) {
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Mutable front end for the response. Reads forward to instance; each change calls
         * copyOnWrite() and then the private mutator, and returns this for chaining.
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        HttpdnsQueryResponseModel, Builder> implements
                HttpdnsQueryResponseModelOrBuilder {
            // Construct using HttpdnsQueryResponseModel.newBuilder()
            private Builder() {
                // Built around DEFAULT_INSTANCE, so all edits must go through the methods below
                // for copyOnWrite() to run first.
                super(DEFAULT_INSTANCE);
            }

            public String getCacheTime() {
                return instance.getCacheTime();
            }

            public com.google.protobuf.ByteString getCacheTimeBytes() {
                return instance.getCacheTimeBytes();
            }

            public Builder setCacheTime(
                    String value) {
                copyOnWrite();
                instance.setCacheTime(value);
                return this;
            }

            public Builder setCacheTimeBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setCacheTimeBytes(value);
                return this;
            }

            public Builder clearCacheTime() {
                copyOnWrite();
                instance.clearCacheTime();
                return this;
            }

            /**
             * Unmodifiable view: entries are changed only through the add, set, remove and clear
             * methods of this builder.
             */
            public List<DomainHost> getDomainHostsList() {
                return Collections.unmodifiableList(
                        instance.getDomainHostsList());
            }

            public int getDomainHostsCount() {
                return instance.getDomainHostsCount();
            }

            public DomainHost getDomainHosts(int index) {
                return instance.getDomainHosts(index);
            }

            public Builder setDomainHosts(
                    int index, DomainHost value) {
                copyOnWrite();
                instance.setDomainHosts(index, value);
                return this;
            }

            /**
             * Builder variant: instance stores builderForValue.build(); a null builder throws at
             * that call, after copyOnWrite() has run.
             */
            public Builder setDomainHosts(
                    int index, DomainHost.Builder builderForValue) {
                copyOnWrite();
                instance.setDomainHosts(index, builderForValue);
                return this;
            }

            public Builder addDomainHosts(DomainHost value) {
                copyOnWrite();
                instance.addDomainHosts(value);
                return this;
            }

            public Builder addDomainHosts(
                    int index, DomainHost value) {
                copyOnWrite();
                instance.addDomainHosts(index, value);
                return this;
            }

            public Builder addDomainHosts(
                    DomainHost.Builder builderForValue) {
                copyOnWrite();
                instance.addDomainHosts(builderForValue);
                return this;
            }

            public Builder addDomainHosts(
                    int index, DomainHost.Builder builderForValue) {
                copyOnWrite();
                instance.addDomainHosts(index, builderForValue);
                return this;
            }

            public Builder addAllDomainHosts(
                    Iterable<? extends DomainHost> values) {
                copyOnWrite();
                instance.addAllDomainHosts(values);
                return this;
            }

            public Builder clearDomainHosts() {
                copyOnWrite();
                instance.clearDomainHosts();
                return this;
            }

            /**
             * Removes by position only; the string fields have no remove and are reset with their
             * clear methods.
             */
            public Builder removeDomainHosts(int index) {
                copyOnWrite();
                instance.removeDomainHosts(index);
                return this;
            }

            public String getRetCd() {
                return instance.getRetCd();
            }

            public com.google.protobuf.ByteString getRetCdBytes() {
                return instance.getRetCdBytes();
            }

            public Builder setRetCd(
                    String value) {
                copyOnWrite();
                instance.setRetCd(value);
                return this;
            }

            public Builder setRetCdBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setRetCdBytes(value);
                return this;
            }

            public Builder clearRetCd() {
                copyOnWrite();
                instance.clearRetCd();
                return this;
            }

            public String getRetMsg() {
                return instance.getRetMsg();
            }

            public com.google.protobuf.ByteString getRetMsgBytes() {
                return instance.getRetMsgBytes();
            }

            public Builder setRetMsg(
                    String value) {
                copyOnWrite();
                instance.setRetMsg(value);
                return this;
            }

            public Builder setRetMsgBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setRetMsgBytes(value);
                return this;
            }

            public Builder clearRetMsg() {
                copyOnWrite();
                instance.clearRetMsg();
                return this;
            }
        }

        /**
         * Same dispatch layout as DomainHost's dynamicMethod; any o.k value not handled falls out
         * of the switch to UnsupportedOperationException.
         */
        @SuppressWarnings("unchecked")
        @Override
        protected final Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new HttpdnsQueryResponseModel();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                // Only domainHosts_ is acted on; the DomainHost entries inside it are not visited
                // by this branch.
                case MAKE_IMMUTABLE: {
                    domainHosts_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // The three strings go through visitor.a together with their non-empty flags, and
                // domainHosts_ goes through the two-list form; each result replaces the field.
                case VISIT: {
                    com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                    HttpdnsQueryResponseModel other = (HttpdnsQueryResponseModel) arg1;
                    cacheTime_ = visitor.visitString(!cacheTime_.isEmpty(), cacheTime_,
                            !other.cacheTime_.isEmpty(), other.cacheTime_);
                    domainHosts_= visitor.visitList(domainHosts_, other.domainHosts_);
                    retCd_ = visitor.visitString(!retCd_.isEmpty(), retCd_,
                            !other.retCd_.isEmpty(), other.retCd_);
                    retMsg_ = visitor.visitString(!retMsg_.isEmpty(), retMsg_,
                            !other.retMsg_.isEmpty(), other.retMsg_);
                    if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        bitField0_ = bitField0_ | other.bitField0_;
                    }
                    return this;
                }
                // Decodes tags 10, 18, 26 and 34 into fields 1 to 4. Unknown tags go to input.d,
                // and the loop ends on tag 0 or when input.d returns false.
                case MERGE_FROM_STREAM: {
                    com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                case 10: {
                                    String s = input.readStringRequireUtf8();

                                    cacheTime_ = s;
                                    break;
                                }
                                case 18: {
                                    if (!domainHosts_.isModifiable()) {
                                        domainHosts_ = mutableCopy(domainHosts_);
                                    }
                                    // Each tag 18 is read as a nested message through
                                    // DomainHost.parser() with the same extension registry and
                                    // appended in stream order, so a domain listed twice yields
                                    // two entries.
                                    domainHosts_.add(input.readMessage(DomainHost.parser(), extensionRegistry));
                                    break;
                                }
                                // Tag 26 is field 3. A repeated occurrence overwrites retCd_, so
                                // the last value read wins.
                                case 26: {
                                    String s = input.readStringRequireUtf8();

                                    retCd_ = s;
                                    break;
                                }
                                // Tag 34 is field 4, with the same last-one-wins rule as the other
                                // strings.
                                case 34: {
                                    String s = input.readStringRequireUtf8();

                                    retMsg_ = s;
                                    break;
                                }
                            }
                        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                            // The parse error is given this and rethrown wrapped in
                            // RuntimeException, so the caller sees an unchecked exception.
                            e.setUnfinishedMessage(this);
                            throw new RuntimeException(e);
                        } catch (IOException e) {
                            // An IOException keeps only its message in the new r; the original
                            // exception is not attached as a cause.
                            com.google.protobuf.InvalidProtocolBufferException exception = new com.google.protobuf.InvalidProtocolBufferException(e.getMessage());
                            exception.setUnfinishedMessage(this);
                            throw new RuntimeException(exception);
                        }
                    }
                }
                // Also reached by fall-through from MERGE_FROM_STREAM once its loop ends, so
                // parsing returns DEFAULT_INSTANCE from here.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                // Double-checked locking on HttpdnsQueryResponseModel.class with a volatile
                // PARSER, so at most one parser is created and shared by all threads.
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (HttpdnsQueryResponseModel.class) {
                            if (PARSER == null) {
                                PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }

        /**
         * Shared default with three empty strings and an empty list. The clear methods, newBuilder
         * and all parse overloads start from it, so its fields must not change.
         */
        private static final HttpdnsQueryResponseModel DEFAULT_INSTANCE;

        static {
            HttpdnsQueryResponseModel defaultInstance = new HttpdnsQueryResponseModel();
            DEFAULT_INSTANCE = defaultInstance;
            // Runs once during class initialization, before getDefaultInstance or any parser can
            // return the object.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static HttpdnsQueryResponseModel getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<HttpdnsQueryResponseModel> PARSER;

        /**
         * Goes through getParserForType on DEFAULT_INSTANCE instead of reading PARSER directly.
         */
        public static com.google.protobuf.Parser<HttpdnsQueryResponseModel> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }


}
