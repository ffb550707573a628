package com.aspose.email;

import com.aspose.email.internal.helpers.MathUtils;
import com.aspose.email.system.collections.specialized.StringCollection;

/**
 * 表示 IMAP 文件夹的属性
 */
public final class ImapFolderInfo {
	/**
	 * 获取一个值，该值指示文件夹是否可以被选择
	 * 
	 * @return {@link boolean}
	 */
	public boolean getSelectable() {
		return selectable;
	}

	void setSelectable(boolean value) {
		selectable = value;
	}

	private boolean selectable = true;

	/**
	 * 获取文件夹的更多属性
	 * 
	 * @return {@link boolean}
	 */
	public boolean getMarked() {
		return marked;
	}

	void setMarked(boolean value) {
		marked = value;
	}

	private boolean marked;

	/**
	 * 获取一个值，该值指示此文件夹是否包含子文件夹
	 * 
	 * 如果此文件夹包含子文件夹，则为 true，否则为 false。
	 * 
	 * @return {@link boolean}
	 */
	public boolean hasChildren() {
		return children;
	}

	void setChildren(boolean value) {
		children = value;
	}

	private boolean children;

	/**
	 * 获取文件夹的 type
	 * 
	 * @return {@link int}
	 */
	public int getFolderType() {
		return folderType;
	}

	void setFolderType(int value) {
		folderType = value;
	}

	private int folderType = 0;

	/**
	 * 获取一个值，该值表示文件夹是本"远程"还是"本"。
	 * 
	 * 如果为"远程"，则为"true"，如果是"本"，则为"false"
	 * 
	 * @return {@link boolean}
	 */
	public boolean getRemote() {
		return remote;
	}

	void setRemote(boolean value) {
		remote = value;
	}

	private boolean remote;

	/**
	 * 获取一个表示 folder 是否订购的标志
	 * 
	 * @return {@link boolean}
	 */
	public boolean getSubscribed() {
		return subscribed;
	}

	void setSubscribed(boolean value) {
		subscribed = value;
	}

	private boolean subscribed;

	/**
	 * 获取一个值，指示文件夹是否不存在，但它仍然包括在一些 IMAP 命令中
	 * 
	 * @return {@link boolean}
	 */
	public boolean getNonExistent() {
		return nonExistent;
	}

	void setNonExistent(boolean value) {
		nonExistent = value;
	}

	private boolean nonExistent;

	/**
	 * 获取一个值，该值指示服务器是否允许在此文件夹下创建文件夹
	 * 
	 * @return {@link boolean}
	 */
	public boolean getNoInferiors() {
		return noInferiors;
	}

	void setNoInferiors(boolean value) {
		noInferiors = value;
	}

	private boolean noInferiors;

	/**
	 * 获取或设置该文件夹的名称
	 * 
	 * @return {@link String}
	 */
	public String getName() {
		return name;
	}

	void setName(String value) {
		name = value;
	}

	private String name;

	/**
	 * 获取文件夹中出现新消息的数目
	 * 
	 * @return {@link int}
	 */
	public int getNewMessageCount() {
		return newMessageCount;
	}

	void setNewMessageCount(int value) {
		newMessageCount = value;
	}

	private int newMessageCount;

	/**
	 * 获取一个值，该值指示此文件夹是否为只读
	 * 
	 * @return {@link boolean}
	 */
	public boolean getReadOnly() {
		return readOnly;
	}

	void setReadOnly(boolean value) {
		readOnly = value;
	}

	private boolean readOnly;

	/**
	 * 获取文件夹中的新消息数
	 * 
	 * @return {@link int}
	 */
	public int getRecentMessageCount() {
		return MathUtils.min(recentMessageCount, totalMessageCount);
	}

	void setRecentMessageCount(int value) {
		recentMessageCount = value;
	}

	private int recentMessageCount;

	/**
	 * 获取文件夹中消息的总数
	 * 
	 * @return {@link int}
	 */
	public int getTotalMessageCount() {
		return totalMessageCount;
	}

	void setTotalMessageCount(int value) {
		totalMessageCount = value;
	}

	private int totalMessageCount;

	/**
	 * 获取使用此特定邮箱的 UID 有效性
	 * 
	 * @return {@link long}
	 */
	public long getValidityId() {
		return validityId;
	}

	void setValidityId(long value) {
		validityId = value;
	}

	private long validityId;

	/**
	 * 获取一个值，该值指示此邮箱的 UID 是否不持久
	 * 
	 * @return {@link boolean}
	 */
	public boolean getUidNotSticky() {
		return uidNotSticky;
	}

	void setUidNotSticky(boolean value) {
		uidNotSticky = value;
	}

	private boolean uidNotSticky;

	/**
	 * 获取最大邮件流相关性 (MOD-SEQ) 值
	 * 
	 * @return {@link long}
	 */
	public long getHighestModSequence() {
		return highestModSequence;
	}

	void setHighestModSequence(long value) {
		highestModSequence = value;
	}

	private long highestModSequence;

	/**
	 * 获取将分配给排队消息的下一消息 UID
	 * 
	 * @return {@link long}
	 */
	public long getUIDNext() {
		return uidNext;
	}

	void setUIDNext(long value) {
		uidNext = value;
	}

	private long uidNext;

	/**
	 * 获取有关文件夹的路径信息
	 * 
	 * @return {@link String}
	 */
	String getPath() {
		return path;
	}

	void setPath(String value) {
		path = value;
	}

	private String path;

	/**
	 * 获取可能永久存储在文件夹中的消息标志的设置
	 * 
	 * @return {@link StringCollection}
	 */
	StringCollection getPermanentFlags() {
		return permanentFlags;
	}

	private StringCollection permanentFlags = new StringCollection();

	/**
	 * 获取可应用在文件夹中的消息的标志集
	 * 
	 * @return {@link StringCollection}
	 */
	StringCollection getFlags() {
		return flags;
	}

	private StringCollection flags = new StringCollection();

	@Override
	public String toString() {
		return getName();
	}

	String getDelimiter() {
		return delimiter;
	}

	void setDelimiter(String value) {
		delimiter = value;
	}

	private String delimiter;

	void setHasSpecialUse(boolean value) {
		specialUse = value;
	}

	private boolean specialUse;

	public static final String IN_BOX = StringDecoder.decode(new byte[] {});

	ImapFolderInfo(String mailbox) {
		name = mailbox;
		this.selectable = true;
	}

}
