package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.IEnumerator;
import com.aspose.email.system.collections.IList;
import com.aspose.email.system.collections.generic.List;

/**
 * Generic list that holds collection of instant messenger addresses that could be associated with contact.
 *  
 */
public class InstantMessengerList implements IList {
	/**
	 * Gets or sets AIM address.
	 *  
	 * @return AIM address. null if value is not specified.
	 */
	public String getAIM() {
		for (InstantMessengerAddress imAddress : (Iterable<InstantMessengerAddress>) this)
			if (InstantMessengerCategory.op_Equality(imAddress.getCategory(), InstantMessengerCategory.getAIM())
					&& imAddress.getPrefered())
				return imAddress.getAddress();

		return null;
	}

	/**
	 * Gets or sets AIM address.
	 *  
	 * @param value AIM address.
	 */
	public void setAIM(String value) {
		InstantMessengerAddress address = new InstantMessengerAddress();
		address.setCategory(InstantMessengerCategory.getAIM());
		address.setAddress(value);
		address.setPrefered(true);
		this.add(address);
	}

	/**
	 * Gets or sets Google Talk address.
	 *  
	 * @return Google Talk address. null if value is not specified.
	 */
	public String getGoogleTalk() {
		for (InstantMessengerAddress imAddress : (Iterable<InstantMessengerAddress>) this)
			if (InstantMessengerCategory.op_Equality(imAddress.getCategory(), InstantMessengerCategory.getGoogleTalk())
					&& imAddress.getPrefered())
				return imAddress.getAddress();
		return null;
	}

	/**
	 * Gets or sets Google Talk address.
	 *  
	 * @param value Google Talk address.
	 */
	public void setGoogleTalk(String value) {
		InstantMessengerAddress address = new InstantMessengerAddress();
		address.setCategory(InstantMessengerCategory.getGoogleTalk());
		address.setAddress(value);
		address.setPrefered(true);
		this.add(address);
	}

	/**
	 * Gets or sets ICQ address.
	 *  
	 * @return ICQ address. null if value is not specified.
	 */
	public String getICQ() {
		for (InstantMessengerAddress imAddress : (Iterable<InstantMessengerAddress>) this)
			if (InstantMessengerCategory.op_Equality(imAddress.getCategory(), InstantMessengerCategory.getICQ())
					&& imAddress.getPrefered())
				return imAddress.getAddress();
		return null;
	}

	/**
	 * Gets or sets ICQ address.
	 *  
	 * @param value ICQ address.
	 */
	public void setICQ(String value) {
		InstantMessengerAddress address = new InstantMessengerAddress();
		address.setCategory(InstantMessengerCategory.getICQ());
		address.setAddress(value);
		address.setPrefered(true);
		this.add(address);
	}

	/**
	 * Gets or sets Jabber address.
	 *  
	 * @return Jabber address. null if value is not specified.
	 */
	public String getJabber() {
		for (InstantMessengerAddress imAddress : (Iterable<InstantMessengerAddress>) this)
			if (InstantMessengerCategory.op_Equality(imAddress.getCategory(), InstantMessengerCategory.getJabber())
					&& imAddress.getPrefered())
				return imAddress.getAddress();
		return null;
	}

	/**
	 * Gets or sets Jabber address.
	 *  
	 * @param value Jabber address.
	 */
	public void setJabber(String value) {
		InstantMessengerAddress address = new InstantMessengerAddress();
		address.setCategory(InstantMessengerCategory.getJabber());
		address.setAddress(value);
		address.setPrefered(true);
		this.add(address);
	}

	/**
	 * Gets or sets MSN address.
	 *  
	 * @return MSN address. null if value is not specified.
	 */
	public String getMSN() {
		for (InstantMessengerAddress imAddress : (Iterable<InstantMessengerAddress>) this)
			if (InstantMessengerCategory.op_Equality(imAddress.getCategory(), InstantMessengerCategory.getMSN())
					&& imAddress.getPrefered())
				return imAddress.getAddress();

		return null;
	}

	/**
	 * Gets or sets MSN address.
	 *  
	 * @param value MSN address.
	 */
	public void setMSN(String value) {
		InstantMessengerAddress address = new InstantMessengerAddress();
		address.setCategory(InstantMessengerCategory.getMSN());
		address.setAddress(value);
		address.setPrefered(true);
		this.add(address);
	}

	/**
	 * Gets or sets QQ address.
	 *  
	 * @return QQ address. null if value is not specified.
	 */
	public String getQQ() {
		for (InstantMessengerAddress imAddress : (Iterable<InstantMessengerAddress>) this)
			if (InstantMessengerCategory.op_Equality(imAddress.getCategory(), InstantMessengerCategory.getQQ())
					&& imAddress.getPrefered())
				return imAddress.getAddress();

		return null;
	}

	/**
	 * Gets or sets QQ address.
	 *  
	 * @param value QQ address.
	 */
	public void setQQ(String value) {
		InstantMessengerAddress address = new InstantMessengerAddress();
		address.setCategory(InstantMessengerCategory.getQQ());
		address.setAddress(value);
		address.setPrefered(true);
		this.add(address);
	}

	/**
	 * Gets or sets Skype address.
	 *  
	 * @return Skype address. null if value is not specified.
	 */
	public String getSkype() {
		for (InstantMessengerAddress imAddress : (Iterable<InstantMessengerAddress>) this)
			if (InstantMessengerCategory.op_Equality(imAddress.getCategory(), InstantMessengerCategory.getSkype())
					&& imAddress.getPrefered())
				return imAddress.getAddress();
		return null;
	}

	/**
	 * Gets or sets Skype address.
	 *  
	 * @param value Skype address.
	 */
	public void setSkype(String value) {
		InstantMessengerAddress address = new InstantMessengerAddress();
		address.setCategory(InstantMessengerCategory.getSkype());
		address.setAddress(value);
		address.setPrefered(true);
		this.add(address);
	}

	/**
	 * Gets or sets Yahoo address.
	 *  
	 * @return Yahoo address. null if value is not specified.
	 */
	public String getYahoo() {
		for (InstantMessengerAddress imAddress : (Iterable<InstantMessengerAddress>) this)
			if (InstantMessengerCategory.op_Equality(imAddress.getCategory(), InstantMessengerCategory.getYahoo())
					&& imAddress.getPrefered())
				return imAddress.getAddress();

		return null;
	}

	/**
	 * Gets or sets Yahoo address.
	 *  
	 * @param value Yahoo address.
	 */
	public void setYahoo(String value) {
		InstantMessengerAddress address = new InstantMessengerAddress();
		address.setCategory(InstantMessengerCategory.getYahoo());
		address.setAddress(value);
		address.setPrefered(true);
		this.add(address);
	}

	/**
	 * Gets or sets the item with specified category.
	 *  
	 * @param key The category of the item.
	 *  
	 * @return The prefered address with specified category, or null if there is none.
	 */
	public String get_Item(InstantMessengerCategory key) {
		for (InstantMessengerAddress imAddress : (Iterable<InstantMessengerAddress>) this)
			if (InstantMessengerCategory.op_Equality(imAddress.getCategory(), key) && imAddress.getPrefered())
				return imAddress.getAddress();

		return null;
	}

	/**
	 * Gets or sets the item with specified category.
	 *  
	 * @param key The category of the item.
	 * @param value The item with specified key.
	 */
	public void set_Item(InstantMessengerCategory key, String value) {
		InstantMessengerAddress address = new InstantMessengerAddress();
		address.setCategory(key);
		address.setAddress(value);
		address.setPrefered(true);
		this.add(address);
	}

	private List<InstantMessengerAddress> items;

	/**
	 * Initializes new instance of instant messenger list.
	 */
	public InstantMessengerList() {
		items = new List<InstantMessengerAddress>();
	}

	/**
	 * Adds an item to the list.
	 *  
	 * @param item The object to add to the list.
	 */
	public int add(Object item) {
		InstantMessengerAddress address = (InstantMessengerAddress) item;
		if (address.getPrefered())
			for (InstantMessengerAddress imAddress : items)
				if (InstantMessengerCategory.op_Equality(imAddress.getCategory(), address.getCategory()))
					imAddress.setPrefered(false);

		items.addItem(address);
		return items.size() - 1;
	}

	/**
	 * The add method that takes instant messenger address.
	 *  
	 * @param address Instant messenger address object.
	 */
	public void add(InstantMessengerAddress address) {
		this.add((Object) address);
	}

	/**
	 * Inserts an item to the list at the specified index.
	 *  
	 * @param index The zero-based index at which should be inserted.
	 * @param item The object to insert into the list.
	 */
	public void insert(int index, Object item) {
		this.insert(index, (InstantMessengerAddress) item);
	}

	/**
	 * Inserts an item to the list at the specified index.
	 *  
	 * @param index The zero-based index at which should be inserted.
	 * @param value The InstantMessengerAddress object to insert into the list.
	 */
	public void insert(int index, InstantMessengerAddress value) {
		if (value.getPrefered()) {
			for (InstantMessengerAddress imAddress : items)
				if (InstantMessengerCategory.op_Equality(imAddress.getCategory(), value.getCategory()))
					imAddress.setPrefered(false);
		}
		items.insertItem(index, value);
	}

	/**
	 * Gets or sets the element at the specified index.
	 *  
	 * @param index Index
	 * @param value Instant messenger address.
	 */
	public void set_Item(int index, Object value) {
		InstantMessengerAddress address = (InstantMessengerAddress) value;
		if (address.getPrefered()) {
			for (InstantMessengerAddress imAddress : items)
				if (InstantMessengerCategory.op_Equality(imAddress.getCategory(), address.getCategory()))
					imAddress.setPrefered(false);
		}
		items.set_Item(index, address);
	}

	/**
	 * Gets or sets the element at the specified index.
	 *  
	 * @param index Index
	 * @return Instant messenger address.
	 */
	public InstantMessengerAddress get_Item(int index) {
		return items.get_Item(index);
	}

	/**
	 * Gets or sets the element at the specified index.
	 *  
	 * @param index Index
	 * @param value Instant messenger address.
	 */
	public void set_Item(int index, InstantMessengerAddress value) {
		if (value.getPrefered()) {
			for (InstantMessengerAddress imAddress : items)
				if (InstantMessengerCategory.op_Equality(imAddress.getCategory(), value.getCategory()))
					imAddress.setPrefered(false);
		}
		items.set_Item(index, value);
	}

	/**
	 * Determines whether the list contains an element with the specified value.
	 *  
	 * @param item The object to locate in the list.
	 *  
	 * @return true if the list contains an element with the value; otherwise, false.
	 */
	public boolean contains(Object item) {
		return items.containsItem((InstantMessengerAddress) item);
	}

	/**
	 * Determines whether the list contains an element with the specified value.
	 *  
	 * @param item The object to locate in the list.
	 *  
	 * @return true if the list contains an element with the value; otherwise, false.
	 */
	public boolean contains(InstantMessengerAddress item) {
		return items.containsItem(item);
	}

	/**
	 * Removes all items from the list.
	 */
	public void clear() {
		items.clear();
	}

	/**
	 * Determines the index of a specific item in the list.
	 *  
	 * @return The index of item if found in the list; otherwise, -1.
	 *  
	 */
	public int indexOf(Object item) {
		return items.indexOf((InstantMessengerAddress) item);
	}

	/**
	 * Determines the index of a specific item in the list.
	 *  
	 * @return The index of item if found in the list; otherwise, -1.
	 *  
	 */
	public int indexOf(InstantMessengerAddress item) {
		return items.indexOf(item);
	}

	/**
	 * Removes the first occurrence of a specific object from the list.
	 *  
	 * @param item The object to remove from the list.
	 */
	public void remove(Object item) {
		items.removeItem((InstantMessengerAddress) item);
	}

	/**
	 * Removes the first occurrence of a specific object from the list.
	 *  
	 * @param item Instant Messenger Address
	 */
	public void remove(InstantMessengerAddress item) {
		items.removeItem(item);
	}

	/**
	 * Removes the object at the specified index.
	 *  
	 * @param index The zero-based index of the object to remove.
	 */
	public void removeAt(int index) {
		items.removeAt(index);
	}

	/**
	 * Gets a Value indicating whether the object is read-only.
	 *  
	 * @return true, if the object is read-only, otherwise, false.
	 */
	public boolean isReadOnly() {
		return items.isReadOnly();
	}

	/**
	 * Gets a Value indicating whether the object has a fixed size.
	 *  
	 * @return true, if the object is fixed size, otherwise, false.
	 */
	public boolean isFixedSize() {
		return items.isFixedSize();
	}

	/**
	 * Copies the entire instance to a compatible one-dimensional Array, starting at the specified index of the target array.
	 *  
	 * @param toArray To array Array object that is the destination of the elements copied from the list.
	 * @param index Index
	 */
	public void copyTo(Array toArray, int index) {
		items.copyTo(toArray, index);
	}

	/**
	 * Copies the list to an Array, starting at a particular index.
	 *  
	 * @param array The one-dimensional Array that is the destination of the elements copied from the list. The array must have zero-based indexing.
	 * @param arrayIndex Array index Zero-based index in array at which copying begins.
	 */
	public void copyTo(InstantMessengerAddress[] array, int arrayIndex) {
		items.copyToTArray(array, arrayIndex);
	}

	/**
	 * Gets the number of elements contained in the instance.
	 *  
	 * @return The number of elements contained in the instance.
	 */
	public int size() {
		return items.size();
	}

	/**
	 * Gets an object that can be used to synchronize access to the list.
	 *  
	 * @return An object that can be used to synchronize access to the list.
	 */
	public Object getSyncRoot() {
		return items.getSyncRoot();
	}

	/**
	 * Gets a Value indicating whether access to the object is synchronized (thread safe).
	 *  
	 * @return true, if access to the object is synchronized (thread safe); otherwise, false.
	 */
	public boolean isSynchronized() {
		return items.isSynchronized();
	}

	/**
	 * Returns enumerator that iterates through a collection.
	 *  
	 * @return The enumerator instance.
	 */
	public IEnumerator iterator() {
		return items.iterator();
	}
	
	/**
	 * Adds an item to the list.
	 *  
	 * @param obj The object to add to the list.
	 *  
	 * @return The index of the added item.
	 */
	public int addItem(Object obj)
	{
		return this.add(obj);
	}

	/**
	 * Removes a specific object from the list.
	 *  
	 * @param obj The object to remove from the list.
	 */
	public void removeItem(Object obj)
	{
		items.remove(obj);
	}

	/**
	 * Inserts an item to the list at the specified index.
	 *  
	 * @param index The zero-based index at which item should be inserted.
	 * @param item The object to insert into the list.
	 */
	public void insertItem(int index, Object item)
	{
		this.insert(index, item);
	}
}
