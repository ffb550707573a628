package com.aspose.email;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

import com.aspose.email.internal.text.TextEncoding;

/**
 * The library path of the window's "Convert" for the items besides plain e-mail: an appointment
 * (32-bit.pst, an ANSI file), a contact, a distribution list and an appointment holding messages
 * (dist-list.pst), attachments, an attached message and 200 recipients. Each item is extracted,
 * turned into MIME with TNEF as the window does, and written; each must come out as one TNEF part.
 */
public class ConvertItemsTest
{
	@Test
	public void everyItemIsWrittenAsTnef()
	{
		assertEquals("Olympus training for new hires", 1, convert("32-bit.pst", "Olympus training for new hires"));
		assertEquals(3, convert("dist-list.pst", "contact name 1"));
		assertEquals(1, convert("attachAndInline.pst", "image001.png"));
		assertEquals(1, convert("msgInMsg.pst", "green.png"));
		assertEquals(1, convert("200-recipients.pst", "200 recipients"));
	}

	/** Converts every item of the file, checks that the text is written, and counts the TNEF parts. */
	private static int convert(String name, String text)
	{
		PersonalStorage pst = PersonalStorage.fromFile(new File(System.getProperty("basedir", "."), "../shared/pst/" + name).getPath());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		MboxrdStorageWriter writer = new MboxrdStorageWriter(out, false);
		try
		{
			write(pst, pst.getRootFolder(), writer);
		}
		finally
		{
			writer.dispose();
			pst.dispose();
		}
		String written = new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
		assertTrue(name, written.contains(text));
		int count = 0;
		for (int at = written.indexOf("\u0078\u009f>\""); at >= 0; at = written.indexOf("\u0078\u009f>\"", at + 1))
		{
			count++;
		}
		return count;
	}

	private static void write(PersonalStorage pst, FolderInfo folder, MboxrdStorageWriter writer)
	{
		if (folder.getContentCount() > 0)
		{
			for (MessageInfo info : folder.getContents(0, folder.getContentCount()))
			{
				MailConversionOptions options = new MailConversionOptions();
				options.setConvertAsTnef(true);
				writer.writeMessage(pst.extractMessage(info).toMailMessage(options));
			}
		}
		for (FolderInfo child : folder.getSubFolders())
		{
			write(pst, child, writer);
		}
	}

	/** A subject that ends with an encoded word and a folding line break (=, CR, LF, space) converts and is written. */
	@Test
	public void subjectEndingInFoldedEncodedWordIsWritten()
	{
		MapiMessage message = new MapiMessage();
		message.setSubject("=?us-ascii?Q?Weekly_report?=\r\n ");
		message.setBody("Body text");
		MailConversionOptions options = new MailConversionOptions();
		options.setConvertAsTnef(true);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		MboxrdStorageWriter writer = new MboxrdStorageWriter(out, false);
		try
		{
			writer.writeMessage(message.toMailMessage(options));
		}
		finally
		{
			writer.dispose();
		}
		assertTrue(new String(out.toByteArray(), StandardCharsets.ISO_8859_1).contains("Weekly_report"));
	}

	/**
	 * An item with only an HTML body gets its plain body from that HTML as it is read for Convert
	 * (MapiMessageStore.fixupBodyProperties); a decimal character reference of six digits is decoded.
	 */
	@Test
	public void sixDigitDecimalReferenceInHtmlBodyIsDecoded()
	{
		String text = AttachmentCodec.decodeSafe("<html><body><p>Smile &#128512; here</p></body></html>", TextEncoding.getUtf8());
		assertTrue(text, text.contains("Smile \uD83D\uDE00 here"));
	}

	/** Each attachment of an item read for Convert carries its number (PidTagAttachNumber), and that number reads back as a long. */
	@Test
	public void attachmentNumberReadsBackAsItsIndex()
	{
		PersonalStorage pst = PersonalStorage.fromFile(new File(System.getProperty("basedir", "."), "../shared/pst/attachAndInline.pst").getPath());
		try
		{
			MapiMessage message = firstMessage(pst, pst.getRootFolder());
			assertTrue(message.getAttachments().size() > 0);
			for (int i = 0; i < message.getAttachments().size(); i++)
			{
				assertEquals(Long.valueOf(i), message.getAttachments().get_Item(i).getPropertyLong(0x0E210003L));
			}
		}
		finally
		{
			pst.dispose();
		}
	}

	private static MapiMessage firstMessage(PersonalStorage pst, FolderInfo folder)
	{
		if (folder.getContentCount() > 0)
		{
			return pst.extractMessage(folder.getContents(0, 1).get_Item(0));
		}
		for (FolderInfo child : folder.getSubFolders())
		{
			MapiMessage message = firstMessage(pst, child);
			if (message != null)
			{
				return message;
			}
		}
		return null;
	}
}
