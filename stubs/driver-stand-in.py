#!/usr/bin/env python3
"""STAND-IN for msedgedriver, geckodriver and safaridriver, whose browsers can't be had on these
machines; it is not any of those drivers.

Selenium starts it as the driver executable (--port=N or --port N; other arguments are ignored).
It starts /usr/bin/chromedriver and passes every WebDriver request and answer through. In the
new-session request it only renames browserName to chrome and moves ms:edgeOptions and
moz:firefoxOptions into goog:chromeOptions, so the options the caller built reach a real Chromium;
where the caller passes no arguments (Safari passes none) it adds the flags Chromium needs here.
Stopping it stops its chromedriver.
"""
import argparse
import http.client
import json
import signal
import socket
import subprocess
import sys
import time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

CHROMEDRIVER = "/usr/bin/chromedriver"
MACHINE_ARGS = ["--headless", "--no-sandbox", "--disable-dev-shm-usage", "--disable-gpu",
                "--disable-background-networking", "--disable-component-update", "--disable-sync",
                "--no-first-run"]
VENDOR_OPTIONS = ("ms:edgeOptions", "moz:firefoxOptions")


def free_port():
    with socket.socket() as sock:
        sock.bind(("127.0.0.1", 0))
        return sock.getsockname()[1]


def as_chrome(capabilities):
    capabilities["browserName"] = "chrome"
    chrome_options = capabilities.setdefault("goog:chromeOptions", {})
    for vendor in VENDOR_OPTIONS:
        chrome_options.update(capabilities.pop(vendor, {}))
    if not chrome_options.get("args"):
        chrome_options["args"] = MACHINE_ARGS


def new_session(body):
    request = json.loads(body)
    capabilities = request.get("capabilities", {})
    for entry in [capabilities.setdefault("alwaysMatch", {})] + capabilities.get("firstMatch", []):
        if "browserName" in entry or any(vendor in entry for vendor in VENDOR_OPTIONS):
            as_chrome(entry)
    return json.dumps(request).encode()


class Relay(BaseHTTPRequestHandler):
    chromedriver_port = None

    def relay(self):
        body = self.rfile.read(int(self.headers.get("Content-Length") or 0))
        if self.command == "POST" and self.path.rstrip("/") == "/session":
            body = new_session(body)
        connection = http.client.HTTPConnection("127.0.0.1", self.chromedriver_port)
        connection.request(self.command, self.path, body, {"Content-Type": "application/json; charset=utf-8"})
        answer = connection.getresponse()
        payload = answer.read()
        self.send_response(answer.status)
        self.send_header("Content-Type", answer.getheader("Content-Type", "application/json; charset=utf-8"))
        self.send_header("Content-Length", str(len(payload)))
        self.end_headers()
        self.wfile.write(payload)
        connection.close()

    do_GET = do_POST = do_DELETE = relay

    def log_message(self, format, *args):
        pass


def main():
    parser = argparse.ArgumentParser()
    parser.add_argument("--port", type=int, default=9515)
    port = parser.parse_known_args()[0].port
    Relay.chromedriver_port = free_port()
    chromedriver = subprocess.Popen([CHROMEDRIVER, "--port=%d" % Relay.chromedriver_port],
                                    stdout=subprocess.DEVNULL)
    signal.signal(signal.SIGTERM, lambda *_: sys.exit(0))
    try:
        deadline = time.time() + 20
        while True:
            try:
                socket.create_connection(("127.0.0.1", Relay.chromedriver_port), timeout=1).close()
                break
            except OSError:
                if time.time() > deadline or chromedriver.poll() is not None:
                    raise
                time.sleep(0.1)
        ThreadingHTTPServer(("127.0.0.1", port), Relay).serve_forever()
    finally:
        chromedriver.terminate()
        chromedriver.wait()


if __name__ == "__main__":
    main()
