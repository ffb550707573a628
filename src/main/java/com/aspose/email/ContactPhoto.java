package com.aspose.email;

/**
 * The photo of a contact: the image data, its format (see {@link MapiContactPhotoImageFormat},
 * -1 when not known) and the identifier of the photo on the server it came from.
 */
public class ContactPhoto
{
	private byte[] data;
	private int photoImageFormat = -1;
	/**
	 * Final and created with the photo, so getId never returns null, even for photos built from
	 * local data.
	 */
	private final ObjectIdentifier id = new ObjectIdentifier();

	public ContactPhoto()
	{
	}

	/**
	 * Creates a photo from image data.
	 *
	 * @param data the image data
	 * @param photoImageFormat the image format, -1 when not known
	 */
	public ContactPhoto(byte[] data, int photoImageFormat)
	{
		// The array is kept as given and getData returns it as is, so changes made by the caller
		// show through.
		this.data = data;
		this.photoImageFormat = photoImageFormat;
	}

	/**
	 * Gets the image data.
	 */
	public byte[] getData()
	{
		return data;
	}

	/**
	 * Gets the image format.
	 */
	public int getPhotoImageFormat()
	{
		return photoImageFormat;
	}

	/**
	 * Gets the identifier of the photo on the server.
	 */
	public ObjectIdentifier getId()
	{
		return id;
	}

	/**
	 * Replaces the image data, e.g. once it is downloaded from the server.
	 */
	void updateData(byte[] value)
	{
		data = value;
	}

	/**
	 * Both setters route through updateData, so data is replaced in one place.
	 */
	void setPhotoData(byte[] value)
	{
		updateData(value);
	}

	void loadData(byte[] value)
	{
		updateData(value);
	}

	void updatePhotoImageFormat(int value)
	{
		photoImageFormat = value;
	}
}
